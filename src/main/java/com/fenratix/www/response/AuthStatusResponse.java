package com.fenratix.www.response;

/**
 * Reply of user/checkAuthStatus; data is the authorisation state ("2" authorised).
 */
public class AuthStatusResponse extends BaseResponse<String> {
}

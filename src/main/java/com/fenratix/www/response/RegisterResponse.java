package com.fenratix.www.response;

/**
 * Reply of user/userRegisterOrPassword: the same session data as a login.
 */
public class RegisterResponse extends BaseResponse<LoginResponse.DataBean> {
}

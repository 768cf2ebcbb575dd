package com.fenratix.www.response;

/**
 * Reply of user/checkRegister: 1023 registered, 1022 not registered.
 */
public class CheckPhoneResponse extends BaseResponse<Object> {
}

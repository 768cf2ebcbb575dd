package com.fenratix.www.response;

/**
 * Reply of user/modifyLoginPassword (type 40, new password); code and message only.
 */
public class ModifyLoginPwResponse extends BaseResponse<Object> {
}

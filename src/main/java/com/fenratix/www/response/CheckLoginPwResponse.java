package com.fenratix.www.response;

/**
 * Reply of user/modifyLoginPassword (type 30, check); on 1020 data is the number of tries left.
 */
public class CheckLoginPwResponse extends BaseResponse<String> {
}

package com.fenratix.www.response;

/**
 * Reply of user/getVerificationCode; callers read the code and message only.
 */
public class SendCodeResponse extends BaseResponse<Object> {
}

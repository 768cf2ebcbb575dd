package com.fenratix.www.response;

/**
 * Reply of user/checkCode; callers read the code and message only.
 */
public class VerifyCodeResponse extends BaseResponse<Object> {
}

package com.fenratix.www.response;

/**
 * Reply of bank/saveUserBank; code and message only.
 */
public class SaveUserBankResponse extends BaseResponse<Object> {
}

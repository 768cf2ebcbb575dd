package com.fenratix.www.response;

/**
 * Reply of user/checkPayPassword and cashloan/drawCashApplyTrans; on 1020/1030 data is the number of tries left.
 */
public class PassWordErrorResponse extends BaseResponse<String> {
}

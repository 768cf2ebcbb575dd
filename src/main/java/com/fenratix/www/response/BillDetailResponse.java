/*
 * delayStatus is a String, so a comparison with "00" is textual: "0" does not match, and a missing
 * value reads as null.
 */
package com.fenratix.www.response;

/**
 * Reply of loanOrder/queryBillDetail; delayStatus "00" = the loan may be extended.
 */
public class BillDetailResponse extends BaseResponse<BillDetailResponse.DataBean> {

    public static class DataBean {
        public String delayStatus;

        public String getDelayStatus() {
            return delayStatus;
        }
    }
}

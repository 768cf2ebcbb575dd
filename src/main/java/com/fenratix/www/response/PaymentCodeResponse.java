/*
 * Two Strings only. expireTime is kept as text, so any check against the clock is left to the
 * caller.
 */
package com.fenratix.www.response;

/**
 * Reply of loanOrder/getPaymentCode.
 */
public class PaymentCodeResponse extends BaseResponse<PaymentCodeResponse.DataBean> {

    public static class DataBean {
        public String payment_code;
        public String expireTime;

        public String getPayment_code() {
            return payment_code;
        }

        public String getExpireTime() {
            return expireTime;
        }
    }
}

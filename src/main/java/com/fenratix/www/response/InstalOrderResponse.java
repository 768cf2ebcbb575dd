/*
 * Loan status, amount and unpaySize sit on DataBean. A nested PaymentCodeBean holds the bank,
 * type, code and expiry of the payment code.
 */
package com.fenratix.www.response;

/**
 * Reply of loanOrder/queryInstalOrder.
 */
public class InstalOrderResponse extends BaseResponse<InstalOrderResponse.DataBean> {

    public static class DataBean {
        public int cashLoanAmount;
        public String loanStatus;
        /**
         * An int count that reads 0 both when nothing is unpaid and when the reply omits it.
         */
        public int unpaySize;
        public PaymentCodeBean paymentCode;

        public int getCashLoanAmount() {
            return cashLoanAmount;
        }

        public String getLoanStatus() {
            return loanStatus;
        }

        public int getUnpaySize() {
            return unpaySize;
        }

        public PaymentCodeBean getPaymentCode() {
            return paymentCode;
        }

        public static class PaymentCodeBean {
            public String bankName;
            public String paymentType;
            /**
             * payment_code is used as it stands; PaymentCodeResponse carries a field of the same
             * name beside expireTime.
             */
            public String payment_code;
            public String expireTime;

            public String getBankName() {
                return bankName;
            }

            public String getPaymentType() {
                return paymentType;
            }

            public String getPayment_code() {
                return payment_code;
            }

            public String getExpireTime() {
                return expireTime;
            }
        }
    }
}

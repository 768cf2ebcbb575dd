/*
 * Holds the extension trial. DataBean carries the fee and the total. Its TrialOrderInfoBean
 * carries the loan's serial number, the amount and a list of TrialRepayPlanListBean instalments.
 */
package com.fenratix.www.response;

import java.util.List;

/**
 * Reply of loanOrder/queryDelayOrderInfo: the trial figures of an extension.
 */
public class DelayOrderResponse extends BaseResponse<DelayOrderResponse.DataBean> {

    public static class DataBean {
        /**
         * delayPayFee and totalAmount are separate fields. Nothing here checks how one relates to
         * the other, so shown totals come straight from the reply.
         */
        public int delayPayFee;
        public int totalAmount;
        public TrialOrderInfoBean trialOrderInfo;

        public int getDelayPayFee() {
            return delayPayFee;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public TrialOrderInfoBean getTrialOrderInfo() {
            return trialOrderInfo;
        }

        public static class TrialOrderInfoBean {
            public String serialNo;
            public String principalType;
            public int delayOrderAmt;
            public List<TrialRepayPlanListBean> trialRepayPlanList;

            public String getSerialNo() {
                return serialNo;
            }

            public String getPrincipalType() {
                return principalType;
            }

            public int getDelayOrderAmt() {
                return delayOrderAmt;
            }

            public List<TrialRepayPlanListBean> getTrialRepayPlanList() {
                return trialRepayPlanList;
            }

            public static class TrialRepayPlanListBean {
                public int payPrincipalAmt;
                /**
                 * payPrincipalAmt and actualPayPrincipalAmt are read independently, and either
                 * reads 0 when absent.
                 */
                public int actualPayPrincipalAmt;
                /**
                 * payDate is kept as the text sent, unlike the int date fields of
                 * BorrowDetailResponse, so the caller shows or parses it.
                 */
                public String payDate;

                public int getPayPrincipalAmt() {
                    return payPrincipalAmt;
                }

                public int getActualPayPrincipalAmt() {
                    return actualPayPrincipalAmt;
                }

                public String getPayDate() {
                    return payDate;
                }
            }
        }
    }
}

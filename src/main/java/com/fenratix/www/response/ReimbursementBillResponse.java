/*
 * Carries the bills due as a list, where each entry pairs its most recent bill with the interest
 * and fee amounts charged on it. Both the entry and its nested bill implement Serializable, so an
 * entry can travel in an Intent extra as one object.
 */
package com.fenratix.www.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of loanOrder/query7DayUnpayOrder: the bills due.
 */
public class ReimbursementBillResponse extends BaseResponse<List<ReimbursementBillResponse.DataBean>> {

    /**
     * The four amounts are kept as ints, with no unit stored beside them.
     */
    public static class DataBean implements Serializable {
        public RecentBillBean recentBill;
        public int interest;
        public int transferServiceFee;
        public int riskApprovalFee;
        public int platformServiceFee;

        public RecentBillBean getRecentBill() {
            return recentBill;
        }

        public int getInterest() {
            return interest;
        }

        public int getTransferServiceFee() {
            return transferServiceFee;
        }

        public int getRiskApprovalFee() {
            return riskApprovalFee;
        }

        public int getPlatformServiceFee() {
            return platformServiceFee;
        }

        /**
         * Must stay Serializable as well: serializing a DataBean also writes recentBill, and a
         * non-serializable type there would make that fail.
         */
        public static class RecentBillBean implements Serializable {
            public String orderNo;
            public int surplusRepayAmt;
            public int capitalAmt;
            public String repayDate;
            public String transDate;

            public String getOrderNo() {
                return orderNo;
            }

            public int getSurplusRepayAmt() {
                return surplusRepayAmt;
            }

            public int getCapitalAmt() {
                return capitalAmt;
            }

            public String getRepayDate() {
                return repayDate;
            }

            public String getTransDate() {
                return transDate;
            }
        }
    }
}

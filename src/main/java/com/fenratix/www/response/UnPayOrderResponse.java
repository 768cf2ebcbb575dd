/*
 * Lists the unpaid loan orders, each with its original order number, loan status, total amount and
 * maturity date.
 */
package com.fenratix.www.response;

import java.util.List;

/**
 * Reply of loanOrder/queryUnPayOrder.
 */
public class UnPayOrderResponse extends BaseResponse<List<UnPayOrderResponse.DataBean>> {

    public static class DataBean {
        public String origOrderNo;
        public String loanStatus;
        /**
         * The total is an int, while the status and the maturity date stay strings exactly as
         * received.
         */
        public int totalAmt;
        public String maturityDate;

        public String getOrigOrderNo() {
            return origOrderNo;
        }

        public String getLoanStatus() {
            return loanStatus;
        }

        public int getTotalAmt() {
            return totalAmt;
        }

        public String getMaturityDate() {
            return maturityDate;
        }
    }
}

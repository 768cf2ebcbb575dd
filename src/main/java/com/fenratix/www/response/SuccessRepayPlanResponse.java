/*
 * Lists the repayment plans of a loan order; each entry gives the repay way, the total, the finish
 * date and the plan status.
 */
package com.fenratix.www.response;

import java.util.List;

/**
 * Reply of loanOrder/querySuccessRepayPlan.
 */
public class SuccessRepayPlanResponse extends BaseResponse<List<SuccessRepayPlanResponse.DataBean>> {

    public static class DataBean {
        public String repayWay;
        public int totalAmt;
        /**
         * Unlike the date fields in the other replies, the finish date is an int, not a string.
         */
        public int finishDate;
        public String planStatus;

        public String getRepayWay() {
            return repayWay;
        }

        public int getTotalAmt() {
            return totalAmt;
        }

        public int getFinishDate() {
            return finishDate;
        }

        public String getPlanStatus() {
            return planStatus;
        }
    }
}

/*
 * Holds one trial calculation of a cash draw: the total fee, the amount that actually arrives, the
 * term in days, the total to repay and the pay date. It implements Serializable, so the figures
 * can be passed to another screen as one Intent extra.
 */
package com.fenratix.www.response;

import java.io.Serializable;

/**
 * Reply of cashloan/trialDrawCashApply: the trial figures of a loan.
 */
public class TrialDrawCashApply extends BaseResponse<TrialDrawCashApply.DataBean> {

    public static class DataBean implements Serializable {
        public int totalFee;
        public int realArrivalFee;
        public int termDay;
        public String principalType;
        public int totalPayFee;
        public String payDate;

        public int getTotalFee() {
            return totalFee;
        }

        public int getRealArrivalFee() {
            return realArrivalFee;
        }

        public int getTermDay() {
            return termDay;
        }

        public String getPrincipalType() {
            return principalType;
        }

        public int getTotalPayFee() {
            return totalPayFee;
        }

        public String getPayDate() {
            return payDate;
        }
    }
}

/*
 * One DataBean with three values. loanStatus is text, so compare it with equals; the two ints read
 * 0 when absent.
 */
package com.fenratix.www.response;

/**
 * Reply of cashloan/queryLoanAmount: the loan state that picks the home page, the limit and the term.
 */
public class LoanAmountResponse extends BaseResponse<LoanAmountResponse.DataBean> {

    public static class DataBean {
        public String loanStatus;
        public int cashLoanAmount;
        public int day;

        public String getLoanStatus() {
            return loanStatus;
        }

        public int getCashLoanAmount() {
            return cashLoanAmount;
        }

        public int getDay() {
            return day;
        }
    }
}

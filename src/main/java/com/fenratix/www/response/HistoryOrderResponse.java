/*
 * Lists past loans: data is a List of DataBean, each wrapping just a TrialOrderInfoBean with
 * serial, status, total and date. A row is read as getData().get(i).getTrialOrderInfo().
 */
package com.fenratix.www.response;

import java.util.List;

/**
 * Reply of loanOrder/queryHistoryOrder.
 */
public class HistoryOrderResponse extends BaseResponse<List<HistoryOrderResponse.DataBean>> {

    public static class DataBean {
        /**
         * May be null in any entry whose reply omits it, so each row needs its own check before
         * its fields are read.
         */
        public TrialOrderInfoBean trialOrderInfo;

        public TrialOrderInfoBean getTrialOrderInfo() {
            return trialOrderInfo;
        }

        public static class TrialOrderInfoBean {
            public String serialNo;
            public String loanStatus;
            public int totalAmt;
            public int loanDate;

            public String getSerialNo() {
                return serialNo;
            }

            public String getLoanStatus() {
                return loanStatus;
            }

            public int getTotalAmt() {
                return totalAmt;
            }

            public int getLoanDate() {
                return loanDate;
            }
        }
    }
}

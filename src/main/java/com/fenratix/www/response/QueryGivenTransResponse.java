/*
 * A list of records, each with a status String, an int amount and two long times.
 */
package com.fenratix.www.response;

import java.util.List;

/**
 * Reply of cashWelfare/queryGivenTrans: reward and withdrawal records (times in epoch milliseconds).
 */
public class QueryGivenTransResponse extends BaseResponse<List<QueryGivenTransResponse.DataBean>> {

    public static class DataBean {
        public String transStatus;
        public int amount;
        /**
         * long because millisecond times pass the int limit of 2,147,483,647 about 24.8 days after
         * the epoch.
         */
        public long createTime;
        public long updateDate;

        public String getTransStatus() {
            return transStatus;
        }

        public int getAmount() {
            return amount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateDate() {
            return updateDate;
        }
    }
}

/*
 * data is a List of name/value pairs, both Strings, kept in the order the reply sends them.
 * Nothing here removes duplicates.
 */
package com.fenratix.www.response;

import java.util.List;

/**
 * Reply of cashloan/queryPayChannelForClient: channel names and their codes.
 */
public class PayBankListResponse extends BaseResponse<List<PayBankListResponse.DataBean>> {

    public static class DataBean {
        public String name;
        public String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}

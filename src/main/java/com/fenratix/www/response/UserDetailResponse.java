/*
 * Carries the two customer details the server returns, the cert ID and the customer name, as plain
 * strings.
 */
package com.fenratix.www.response;

/**
 * Reply of user/queryUserDetail.
 */
public class UserDetailResponse extends BaseResponse<UserDetailResponse.DataBean> {

    public static class DataBean {
        public String certId;
        public String custName;

        public String getCertId() {
            return certId;
        }

        public String getCustName() {
            return custName;
        }
    }
}

/*
 * The login reply's DataBean gives four Strings. token and userId are returned as sent, with no
 * checks, so null reaches the caller if the reply leaves one out.
 */
package com.fenratix.www.response;

/**
 * Reply of user/checkLogin.
 */
public class LoginResponse extends BaseResponse<LoginResponse.DataBean> {

    public static class DataBean {
        public String userId;
        public String token;
        public String custName;
        public String certId;

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getCustName() {
            return custName;
        }

        public String getCertId() {
            return certId;
        }
    }
}

package com.fenratix.www.response;

/**
 * Reply of user/userRegisterOrPassword.
 */
public class RegisterResponse extends BaseResponse<RegisterResponse.DataBean> {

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

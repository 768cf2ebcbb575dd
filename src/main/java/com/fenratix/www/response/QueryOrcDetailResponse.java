/*
 * Holds the OCR reply, whose fields sit two levels down: the base response's data is a DataBeanX,
 * and that object's own data field holds the DataBean with the values that were read.
 */
package com.fenratix.www.response;

/**
 * Reply of user/queryOrcDetail: what OCR read from the KTP photo, one level deeper in data.
 */
public class QueryOrcDetailResponse extends BaseResponse<QueryOrcDetailResponse.DataBeanX> {

    /**
     * Only a wrapper; getData returns null when the reply has no inner data, so callers check it
     * before reading fields.
     */
    public static class DataBeanX {
        public DataBean data;

        public DataBean getData() {
            return data;
        }
    }

    public static class DataBean {
        public String name;
        public String idNumber;
        public String birthPlaceBirthday;
        public String gender;

        public String getName() {
            return name;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getBirthPlaceBirthday() {
            return birthPlaceBirthday;
        }

        public String getGender() {
            return gender;
        }
    }
}

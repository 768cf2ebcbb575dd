/*
 * Returns the customer's stored profile as one DataBean of sections. Basic info and company info
 * are single objects, while education, permanent address and relatives arrive as lists. Every
 * class implements Serializable so the whole DataBean can be passed on at once. A caller refilling
 * a form reads each section from getData() and must cope with any section being null.
 */
package com.fenratix.www.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of applyCredit/queryCstInfo: what the customer entered so far, to fill the forms again.
 */
public class QueryCstInfoResponse extends BaseResponse<QueryCstInfoResponse.DataBean> {

    /**
     * Java serialization needs every field's runtime value to be serializable, which is why each
     * nested bean implements the interface. A new nested type must do the same or writing the
     * DataBean fails.
     */
    public static class DataBean implements Serializable {
        public CstBasicInfoDtoBean cstBasicInfoDto;
        /**
         * Education is a list even though each entry has only highestDegree, so an empty or null
         * list leaves nothing to read.
         */
        public List<CstEducationInfoDtoBean> cstEducationInfoDto;
        public List<CstPermanentAddressInfoDtoBean> cstPermanentAddressInfoDto;
        public CstCompanyInfoDtoBean cstCompanyInfoDto;
        /**
         * One CstRelativesInfoDtoBean per contact, in the order sent.
         */
        public List<CstRelativesInfoDtoBean> cstRelativesInfoDto;

        public CstBasicInfoDtoBean getCstBasicInfoDto() {
            return cstBasicInfoDto;
        }

        public List<CstEducationInfoDtoBean> getCstEducationInfoDto() {
            return cstEducationInfoDto;
        }

        public List<CstPermanentAddressInfoDtoBean> getCstPermanentAddressInfoDto() {
            return cstPermanentAddressInfoDto;
        }

        public CstCompanyInfoDtoBean getCstCompanyInfoDto() {
            return cstCompanyInfoDto;
        }

        public List<CstRelativesInfoDtoBean> getCstRelativesInfoDto() {
            return cstRelativesInfoDto;
        }

        public static class CstBasicInfoDtoBean implements Serializable {
            public String custName;
            public String idNo;
            /**
             * All basic fields, birthday included, are Strings, so no date parsing happens on
             * read.
             */
            public String birthday;
            public String custSex;
            public String custEmail;
            /**
             * marriageSts is an opaque String; this class never maps it to a choice.
             */
            public String marriageSts;

            public String getCustName() {
                return custName;
            }

            public String getIdNo() {
                return idNo;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getCustSex() {
                return custSex;
            }

            public String getCustEmail() {
                return custEmail;
            }

            public String getMarriageSts() {
                return marriageSts;
            }
        }

        public static class CstEducationInfoDtoBean implements Serializable {
            public String highestDegree;

            public String getHighestDegree() {
                return highestDegree;
            }
        }

        public static class CstPermanentAddressInfoDtoBean implements Serializable {
            /**
             * proviceName is used as it stands. The company section names its fields differently,
             * such as companyProvName, so the two can't share code by field name.
             */
            public String proviceName;
            public String cityName;
            public String areaName;
            public String addressDetail;

            public String getProviceName() {
                return proviceName;
            }

            public String getCityName() {
                return cityName;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getAddressDetail() {
                return addressDetail;
            }
        }

        public static class CstCompanyInfoDtoBean implements Serializable {
            public String companyName;
            /**
             * industryCotagory keeps this spelling in both the field and its getter, so callers
             * use it as written.
             */
            public String industryCotagory;
            public String companyProvName;
            public String companyCityName;
            public String companyAreaName;
            public String companyAddressDetail;
            /**
             * salary is a String, not a number, so arithmetic on it needs parsing first.
             */
            public String salary;

            public String getCompanyName() {
                return companyName;
            }

            public String getIndustryCotagory() {
                return industryCotagory;
            }

            public String getCompanyProvName() {
                return companyProvName;
            }

            public String getCompanyCityName() {
                return companyCityName;
            }

            public String getCompanyAreaName() {
                return companyAreaName;
            }

            public String getCompanyAddressDetail() {
                return companyAddressDetail;
            }

            public String getSalary() {
                return salary;
            }
        }

        public static class CstRelativesInfoDtoBean implements Serializable {
            public String relaName;
            public String relationship;
            /**
             * contactNumber is a String, so it keeps every character exactly as sent.
             */
            public String contactNumber;

            public String getRelaName() {
                return relaName;
            }

            public String getRelationship() {
                return relationship;
            }

            public String getContactNumber() {
                return contactNumber;
            }
        }
    }
}

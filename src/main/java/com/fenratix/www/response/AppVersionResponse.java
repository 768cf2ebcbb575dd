/*
 * Carries the version-check reply as a single DataBean read through BaseResponse.getData(). Its
 * fields are plain values for the caller to compare and show; nothing here decides anything.
 */
package com.fenratix.www.response;

/**
 * Reply of appVersion/queryAppVersion.
 */
public class AppVersionResponse extends BaseResponse<AppVersionResponse.DataBean> {

    /**
     * Fields are public and their getters return them unchanged. An int left out of the reply
     * reads as 0 and a String as null, so callers must handle both.
     */
    public static class DataBean {
        public int upadateType;
        public String versionName;
        public String downloadUrl;
        public String description;
        public int versionCode;
        public String diversionUrl;
        public int diversionStatus;
        public int isPopup;

        public int getUpadateType() {
            return upadateType;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getDescription() {
            return description;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getDiversionUrl() {
            return diversionUrl;
        }

        public int getDiversionStatus() {
            return diversionStatus;
        }

        public int getIsPopup() {
            return isPopup;
        }
    }
}

/*
 * Gives back the path under which the server stored an uploaded file, inside the data object.
 */
package com.fenratix.www.response;

/**
 * Reply of common/upload and common/uploadSynchronize: where the server keeps the file.
 */
public class UploadFileResponse extends BaseResponse<UploadFileResponse.DataBean> {

    public static class DataBean {
        public String fullFilePath;

        public String getFullFilePath() {
            return fullFilePath;
        }
    }
}

/*
 * isPass is an int, so a reply without it reads 0 and counts as no match.
 */
package com.fenratix.www.response;

/**
 * Reply of user/queryFaceComparisonByImgId; isPass 1 = the faces match.
 */
public class QueryFaceComparisonResponse extends BaseResponse<QueryFaceComparisonResponse.DataBean> {

    public static class DataBean {
        public int isPass;

        public int getIsPass() {
            return isPass;
        }
    }
}

package com.fenratix.www.response;

/**
 * Reply of user/startFaceComparison; data is the id of the compared image.
 */
public class FaceComparisonResponse extends BaseResponse<String> {
}

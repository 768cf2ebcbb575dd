/*
 * isData() turns the Boolean data into a plain true or false answer.
 */
package com.fenratix.www.response;

/**
 * Reply of user/existInviteCode (data: whether the invitation code exists), also read for the code of
 * common/buriedPoint.
 */
public class InviteCodeResponse extends BaseResponse<Boolean> {

    /**
     * Boolean.TRUE.equals avoids unboxing a null data, so a missing value and false both give
     * false.
     */
    public boolean isData() {
        return Boolean.TRUE.equals(getData());
    }
}

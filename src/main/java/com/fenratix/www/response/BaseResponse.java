/*
 * Every XxxResponse extends this with a concrete T, so getData() returns that type without casts.
 */
package com.fenratix.www.response;

/**
 * The JSON every server call answers with: the result code (1010 success, see AppConstants), the
 * message shown on failure and the data of the call, whose type each XxxResponse names.
 */
public class BaseResponse<T> {
    /**
     * code is an int, so a reply lacking it reads as 0, which is never the success value.
     */
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

/*
 * Checked exception for server errors; the int constructor puts a localized error string in front
 * of the numeric code.
 */
package com.fenratix.www.exception;

import com.idyo.yo1008.R;

import app.util.AppUtil;

public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }

    public ServerException(int code) {
        this(AppUtil.getString(R.string.error_code) + code);
    }
}

/*
 * A five-digit code box that reuses CodeView's input and drawing. It adds a getter for the typed
 * code and a way to empty it.
 */
package com.fenratix.www.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 注册验证码输入框
 */
public class PassWoedText extends CodeView {

    public PassWoedText(Context context) {
        super(context);
    }

    public PassWoedText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getPsw() {
        return getPhoneCode();
    }

    /**
     * Clears the code so a new one can be typed.
     */
    public void refresh() {
        setText("");
    }
}

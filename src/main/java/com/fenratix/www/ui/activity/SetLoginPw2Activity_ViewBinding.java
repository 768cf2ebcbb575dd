/*
 * Connects SetLoginPw2Activity's seven view fields to its layout, including the two underline
 * views that focus and mismatch handling recolour. Lookups run after the base binding, by id
 * within the source view. The EditText, ImageView and Button fields are cast to their types; the
 * underlines stay plain View, which is all setBackgroundColor needs. A missing id makes the lookup
 * throw while binding.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;

public class SetLoginPw2Activity_ViewBinding<T extends SetLoginPw2Activity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public SetLoginPw2Activity_ViewBinding(T target, View source) {
        super(target, source);

        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
        target.mIvSeePwd = Utils.findRequiredViewAsType(source, R.id.ivSeePwd, "field 'mIvSeePwd'", ImageView.class);
        target.mVLinePwd = Utils.findRequiredView(source, R.id.vLinePwd, "field 'mVLinePwd'");
        target.mEtPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'mEtPwd2'", EditText.class);
        target.mIvSeePwd2 = Utils.findRequiredViewAsType(source, R.id.ivSeePwd2, "field 'mIvSeePwd2'", ImageView.class);
        target.mVLinePwd2 = Utils.findRequiredView(source, R.id.vLinePwd2, "field 'mVLinePwd2'");
        target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'mBtnRegister'", Button.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so every field can still be nulled after the superclass unbind runs.
        SetLoginPw2Activity target = this.target;

        super.unbind();

        target.mEtPwd = null;
        target.mIvSeePwd = null;
        target.mVLinePwd = null;
        target.mEtPwd2 = null;
        target.mIvSeePwd2 = null;
        target.mVLinePwd2 = null;
        target.mBtnRegister = null;
    }
}

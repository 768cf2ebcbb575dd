/*
 * Connects SetLoginPw1Activity's five view fields to its layout and clears them again. The
 * constructor runs the base binding first, then looks up each id in the source view and casts it
 * to the field's widget type; a missing view makes the lookup throw during binding, before the
 * activity's listeners use the fields.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;

public class SetLoginPw1Activity_ViewBinding<T extends SetLoginPw1Activity> extends BaseActivity2_ViewBinding<T> {

    @UiThread
    public SetLoginPw1Activity_ViewBinding(T target, View source) {
        super(target, source);

        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
        target.mEtPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'mEtPwd2'", EditText.class);
        target.mIvSeePwd = Utils.findRequiredViewAsType(source, R.id.ivSeePwd, "field 'mIvSeePwd'", ImageView.class);
        target.mIvSeePwd2 = Utils.findRequiredViewAsType(source, R.id.ivSeePwd2, "field 'mIvSeePwd2'", ImageView.class);
        target.mBtn = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'mBtn'", Button.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the fields can still be nulled after the superclass unbind runs.
        SetLoginPw1Activity target = this.target;

        super.unbind();

        target.mEtPwd = null;
        target.mEtPwd2 = null;
        target.mIvSeePwd = null;
        target.mIvSeePwd2 = null;
        target.mBtn = null;
    }
}

/*
 * Fills ModifyLoginPwActivity's five bound view fields after the base class binding, and nulls
 * them again on unbind. Butter Knife's findRequired calls throw if a view is missing from the
 * layout or has the wrong type.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;
import com.fenratix.www.widget.CodeView;

public class ModifyLoginPwActivity_ViewBinding<T extends ModifyLoginPwActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ModifyLoginPwActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mCodeview = Utils.findRequiredViewAsType(source, R.id.codeview, "field 'mCodeview'", CodeView.class);
        target.mSendCode = Utils.findRequiredViewAsType(source, R.id.btnSendCode, "field 'mSendCode'", Button.class);
        target.mBtnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'mBtnContinue'", Button.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
        // The underline field is declared as a plain View, so it is looked up without a type
        // check.
        target.mVLinePhone = Utils.findRequiredView(source, R.id.vLinePhone, "field 'mVLinePhone'");
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The target is read before super.unbind runs, and the fields are nulled after it; the
        // countdown subscriber checks for that null send button.
        super.unbind();

        target.mCodeview = null;
        target.mSendCode = null;
        target.mBtnContinue = null;
        target.mEtPhone = null;
        target.mVLinePhone = null;

    }
}

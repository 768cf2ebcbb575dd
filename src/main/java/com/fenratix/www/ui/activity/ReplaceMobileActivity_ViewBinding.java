/*
 * Binds the change-number screen's phone field, send button, underline, code view and continue
 * button to the activity when the layout is attached, and clears them on unbind. A view that is
 * missing or of the wrong type fails at bind time.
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

public class ReplaceMobileActivity_ViewBinding<T extends ReplaceMobileActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ReplaceMobileActivity_ViewBinding(T target, View source) {
        // The base binding handles the views that belong to the parent screen. This class only
        // binds the ones added here.
        super(target, source);

        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
        target.mBtnSendCode = Utils.findRequiredViewAsType(source, R.id.btnSendCode, "field 'mBtnSendCode'", Button.class);
        // findRequiredView is used here because the underline is kept as a plain View, so no type
        // check is needed.
        target.mVLinePhone = Utils.findRequiredView(source, R.id.vLinePhone, "field 'mVLinePhone'");
        target.mCodeview = Utils.findRequiredViewAsType(source, R.id.codeview, "field 'mCodeview'", CodeView.class);
        target.mBtnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'mBtnContinue'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind, so the fields below can still be cleared
        // afterwards.
        T target = this.target;
        super.unbind();

        // Nulling each field lets the activity stop holding its views once they are unbound.
        target.mEtPhone = null;
        target.mBtnSendCode = null;
        target.mVLinePhone = null;
        target.mCodeview  = null;
        target.mBtnContinue  = null;
    }
}

/*
 * Connects RegisterActivity's thirteen annotated view fields to the layout. The constructor first
 * lets the base binding handle inherited fields, then looks up each view by id and stores it in
 * the matching activity field. unbind clears them again after the base has unbound. Callbacks that
 * can outlive the views, such as the countdown, check the send button for null because unbind may
 * already have cleared it.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;
import com.fenratix.www.widget.PassWoedText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity2_ViewBinding<T> {
    @UiThread
    public RegisterActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mPageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'mPageTitle'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
        // findRequiredView serves the two fields typed as plain View, so no type check is needed;
        // it still throws when the id is absent.
        target.mVLinePhone = Utils.findRequiredView(source, R.id.vLinePhone, "field 'mVLinePhone'");
        target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'mEtVerifyCode'", PassWoedText.class);
        target.mBtnSendCode = Utils.findRequiredViewAsType(source, R.id.btnSendCode, "field 'mBtnSendCode'", Button.class);
        target.mbtnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'mbtnContinue'", Button.class);
        target.mRbServiceAgreement = Utils.findRequiredViewAsType(source, R.id.cb_service_agreement, "field 'mRbServiceAgreement'", CheckBox.class);
        target.mServiceAgreement = Utils.findRequiredViewAsType(source, R.id.service_agreement, "field 'mServiceAgreement'", TextView.class);

        // The invitation row is looked up even when the activity later hides it, so the layout has
        // to contain it in every case.
        target.mlLInvitationCode = Utils.findRequiredView(source, R.id.ll_invitation_code, "field 'mlLInvitationCode'");
        target.mInvitationCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'mInvitationCode'", EditText.class);
        target.mOpenLl = Utils.findRequiredViewAsType(source, R.id.open_ll, "field 'mOpenLl'", LinearLayout.class);
        target.mInvitationLl = Utils.findRequiredViewAsType(source, R.id.invitation_ll, "field 'mInvitationLl'", LinearLayout.class);
        target.mOpenIv = Utils.findRequiredViewAsType(source, R.id.open_iv, "field 'mOpenIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() so the fields below can be cleared whatever the
        // base does with its own reference.
        T target = this.target;

        super.unbind();

        target.mPageTitle = null;
        target.mEtPhone = null;
        target.mVLinePhone = null;
        target.mEtVerifyCode = null;
        // Once this is null, the countdown subscriber cancels its timer instead of updating the
        // button.
        target.mBtnSendCode = null;
        target.mbtnContinue = null;
        target.mRbServiceAgreement = null;
        target.mServiceAgreement = null;

        target.mlLInvitationCode = null;
        target.mInvitationCode = null;
        target.mOpenLl = null;
        target.mInvitationLl = null;
        target.mOpenIv = null;
    }
}

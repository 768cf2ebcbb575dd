/*
 * Butter Knife view binding for AddBankCardActivity. The constructor binds the base toolbar views
 * through super and then looks up each form view by id. unbind clears these fields after the base
 * bindings are released.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;

public class AddBankCardActivity_ViewBinding<T extends AddBankCardActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public AddBankCardActivity_ViewBinding(T target, View source) {
    // The base class binds its own views first, so fields such as the toolbar navigation used in
    // initListener are set as well.
    super(target, source);

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // the layout must contain all nine views.
    target.mRbServiceAgreement = Utils.findRequiredViewAsType(source, R.id.cb_service_agreement, "field 'mRbServiceAgreement'", CheckBox.class);
    target.mEtaccountName = Utils.findRequiredViewAsType(source, R.id.etaccount_name, "field 'mEtaccountName'", TextView.class);
    target.mEtbankAccount = Utils.findRequiredViewAsType(source, R.id.etbank_account, "field 'mEtbankAccount'", EditText.class);
    target.mEtOpenBank = Utils.findRequiredViewAsType(source, R.id.et_open_bank, "field 'mEtOpenBank'", TextView.class);
    target.mRegistBankName = Utils.findRequiredViewAsType(source, R.id.rigister_account_name, "field 'mRegistBankName'", EditText.class);
    target.mBankIcon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'mBankIcon'", ImageView.class);
    target.mServiceAgreement = Utils.findRequiredViewAsType(source, R.id.service_agreement, "field 'mServiceAgreement'", TextView.class);
    target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'mBtnOK'", Button.class);
    target.mJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'mJump'", Button.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken before super.unbind, so the clearing below does not depend on what the
    // base class leaves in this.target.
    T target = this.target;
    super.unbind();

    target.mRbServiceAgreement = null;
    target.mEtaccountName = null;
    target.mEtbankAccount = null;
    target.mEtOpenBank = null;
    target.mRegistBankName = null;
    target.mBankIcon = null;
    target.mServiceAgreement = null;
    target.mBtnOK = null;
    target.mJump = null;
  }
}

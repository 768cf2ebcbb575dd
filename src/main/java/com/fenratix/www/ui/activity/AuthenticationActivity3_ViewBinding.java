/*
 * Binds the activity's ten annotated view fields to views found by id in the source view, and
 * clears them again on unbind. The base binding class handles the shared views first in both the
 * constructor and unbind.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;

public class AuthenticationActivity3_ViewBinding<T extends AuthenticationActivity3> extends BaseActivity_ViewBinding<T> {
  /**
   * Utils.findRequiredViewAsType throws if the id is missing or the view has another type, and the
   * quoted field name appears in that error.
   */
  @UiThread
  public AuthenticationActivity3_ViewBinding(T target, View source) {
    super(target, source);

    target.mEtEducation = Utils.findRequiredViewAsType(source, R.id.et_education, "field 'mEtEducation'", TextView.class);
    target.mAlMarriage = Utils.findRequiredViewAsType(source, R.id.al_marriage, "field 'mAlMarriage'", TextView.class);
    target.mAlAddressArea = Utils.findRequiredViewAsType(source, R.id.al_address_area, "field 'mAlAddressArea'", TextView.class);
    target.mEtDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'mEtDetailedAddress'", EditText.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
    target.mRbServiceAgreement = Utils.findRequiredViewAsType(source, R.id.cb_service_agreement, "field 'mRbServiceAgreement'", CheckBox.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mServiceAgreement = Utils.findRequiredViewAsType(source, R.id.service_agreement, "field 'mServiceAgreement'", TextView.class);
    target.mLoanuse = Utils.findRequiredViewAsType(source, R.id.loanuse_ll, "field 'mLoanuse'", LinearLayout.class);
    target.mEtLoanuse = Utils.findRequiredViewAsType(source, R.id.et_loanuse, "field 'mEtLoanuse'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target before calling super.unbind(), so that the fields can still be cleared if the
    // base call resets this.target.
    T target = this.target;
    super.unbind();

    target.mEtEducation = null;
    target.mAlMarriage = null;
    target.mAlAddressArea = null;
    target.mEtDetailedAddress = null;
    target.mBtnNext = null;
    target.mRbServiceAgreement = null;
    target.mEtEmail = null;
    target.mServiceAgreement = null;
    target.mLoanuse = null;
    target.mEtLoanuse = null;
  }
}

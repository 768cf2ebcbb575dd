/*
 * Connects the five view fields of BorrowCashActivity to views in its layout and releases them on
 * unbind. super(target, source) runs first, so the base binding is built before these lookups.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;
import com.fenratix.www.widget.MultiLineRadioGroup;

public class BorrowCashActivity_ViewBinding<T extends BorrowCashActivity> extends BaseActivity2_ViewBinding<T> {

  @UiThread
  public BorrowCashActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws an error naming the field if its id is absent or the view is not of the
    // given class, e.g. type_radioGroup must be a MultiLineRadioGroup.
    target.mLoanAmount = Utils.findRequiredViewAsType(source, R.id.total_bill, "field 'mLoanAmount'", TextView.class);
    target.mTersediaAmount = Utils.findRequiredViewAsType(source, R.id.tersedia_amount, "field 'mTersediaAmount'", TextView.class);
    target.mEtSelect = Utils.findRequiredViewAsType(source, R.id.et_select, "field 'mEtSelect'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
    target.mTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.type_radioGroup, "field 'mTypeRadioGroup'", MultiLineRadioGroup.class);
  }

  @Override
  public void unbind() {
    // The target is cast into a local before super.unbind() so the five fields can still be nulled
    // after the base binding has unbound.
    BorrowCashActivity target = (BorrowCashActivity) this.target;
    super.unbind();

    target.mLoanAmount = null;
    target.mTersediaAmount = null;
    target.mEtSelect = null;
    target.mBtnNext = null;
    target.mTypeRadioGroup = null;
  }
}

/*
 * Binds the success screen's five text views and two buttons into ExtensionSuccessActivity,
 * throwing at bind time with the field name if an id is missing or has the wrong widget type. All
 * seven fields are cleared after the base class unbinds. btn_1 and btn_2 land in mBtnViewBill and
 * mBtnBackHome, so swapping those ids in the layout swaps the buttons' actions.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;

public class ExtensionSuccessActivity_ViewBinding<T extends ExtensionSuccessActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public ExtensionSuccessActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
    target.mShouldStill = Utils.findRequiredViewAsType(source, R.id.should_still, "field 'mShouldStill'", TextView.class);
    target.mDueAndDue = Utils.findRequiredViewAsType(source, R.id.due_and_due, "field 'mDueAndDue'", TextView.class);
    target.mRepaymentDate = Utils.findRequiredViewAsType(source, R.id.repayment_date, "field 'mRepaymentDate'", TextView.class);
    target.mBtnViewBill = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'mBtnViewBill'", Button.class);
    target.mBtnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'mBtnBackHome'", Button.class);
  }

  @Override public void unbind() {
    // The target is copied before super.unbind() so the fields stay reachable for clearing.
    T target = this.target;

    super.unbind();

    target.mTvAmount = null;
    target.mTvLength = null;
    target.mShouldStill = null;
    target.mDueAndDue = null;
    target.mRepaymentDate = null;
    target.mBtnViewBill = null;
    target.mBtnBackHome = null;
  }
}

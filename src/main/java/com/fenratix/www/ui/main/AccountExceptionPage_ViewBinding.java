/*
 * Binds the four views of AccountExceptionPage by ID and clears them again. Unlike the activity
 * bindings, it has no base class and keeps the target itself.
 */
package com.fenratix.www.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.idyo.yo1008.R;

public class AccountExceptionPage_ViewBinding<T extends AccountExceptionPage> implements Unbinder {
  public T target;

  @UiThread
  public AccountExceptionPage_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view has another type.
    target.mLlMyBill = Utils.findRequiredViewAsType(source, R.id.ll_my_bill, "field 'mLlMyBill'", LinearLayout.class);
    target.mLlLoanRecords = Utils.findRequiredViewAsType(source, R.id.ll_loan_records, "field 'mLlLoanRecords'", LinearLayout.class);
    target.mTvCanUsed = Utils.findRequiredViewAsType(source, R.id.tv_can_used, "field 'mTvCanUsed'", TextView.class);
    target.mLoanAmount = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'mLoanAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlMyBill = null;
    target.mLlLoanRecords = null;
    target.mTvCanUsed = null;
    target.mLoanAmount = null;

    // Cleared last, after the fields, so the check above catches any later call.
    this.target = null;
  }
}

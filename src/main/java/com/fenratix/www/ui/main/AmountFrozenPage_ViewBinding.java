/*
 * Assigns the five views of AmountFrozenPage from the inflated root and nulls them again on
 * unbind, so the fragment's null checks can tell a bound page from an unbound one. A missing id or
 * a wrong view type throws during construction.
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

public class AmountFrozenPage_ViewBinding<T extends AmountFrozenPage> implements Unbinder {
  public T target;

  @UiThread
  public AmountFrozenPage_ViewBinding(T target, View source) {
    this.target = target;

    // apply_for_loan is taken as a plain View without a type check.
    target.mApplyForLoan = Utils.findRequiredView(source, R.id.apply_for_loan, "field 'mApplyForLoan'");
    target.mLlMyBill = Utils.findRequiredViewAsType(source, R.id.ll_my_bill, "field 'mLlMyBill'", LinearLayout.class);
    target.mLlLoanRecords = Utils.findRequiredViewAsType(source, R.id.ll_loan_records, "field 'mLlLoanRecords'", LinearLayout.class);
    target.mTvCanUsed = Utils.findRequiredViewAsType(source, R.id.tv_can_used, "field 'mTvCanUsed'", TextView.class);
    target.mLoanAmount = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'mLoanAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mApplyForLoan = null;
    target.mLlMyBill = null;
    target.mLlLoanRecords = null;
    target.mTvCanUsed = null;
    // With mLoanAmount null, refreshLoanData sends no request, and a late response skips the view
    // update but still writes the cache.
    target.mLoanAmount = null;

    this.target = null;
  }
}

/*
 * Wires CreditedPage's six annotated fields to its inflated layout and clears them again. The
 * constructor expects the fragment's inflated root and must run on the UI thread. unbind must be
 * called exactly once, and afterwards every field is null, which refreshLoanInfo relies on.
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

/**
 * Assigns the six views of CreditedPage from the inflated root. A missing id or wrong view type
 * throws during construction, not later at use.
 */
public class CreditedPage_ViewBinding<T extends CreditedPage> implements Unbinder {
    /**
     * Non-null exactly while the binding is active; unbind sets it to null as the cleared marker.
     */
    public T target;

    @UiThread
    public CreditedPage_ViewBinding(T target, View source) {
        this.target = target;

        // apply_for_loan is looked up as a plain View with no cast, so any view type is accepted.
        target.mApplyForLoan = Utils.findRequiredView(source, R.id.apply_for_loan, "field 'mApplyForLoan'");
        target.mLlMyBill = Utils.findRequiredViewAsType(source, R.id.ll_my_bill, "field 'mLlMyBill'", LinearLayout.class);
        target.mLlLoanRecords = Utils.findRequiredViewAsType(source, R.id.ll_loan_records, "field 'mLlLoanRecords'", LinearLayout.class);
        // mTvBorrowDays is bound alongside mTvCanUsed, which is what lets refreshLoanInfo test
        // only mTvCanUsed before writing both.
        target.mTvBorrowDays = Utils.findRequiredViewAsType(source, R.id.tv_borrow_days, "field 'mTvBorrowDays'", TextView.class);
        target.mTvCanUsed = Utils.findRequiredViewAsType(source, R.id.tv_can_used, "field 'mTvCanUsed'", TextView.class);
        target.mGetPrize = Utils.findRequiredViewAsType(source, R.id.get_prize, "field 'mGetPrize'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws instead of clearing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets refreshLoanInfo's null check skip work after the view is gone.
        target.mApplyForLoan = null;
        target.mLlMyBill = null;
        target.mLlLoanRecords = null;
        target.mTvBorrowDays = null;
        target.mTvCanUsed = null;
        target.mGetPrize = null;

        // Set last, after all fields are nulled, so the next unbind call hits the check above.
        this.target = null;
    }
}

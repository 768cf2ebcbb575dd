/*
 * Connects OverduePage's four view fields to views in an inflated layout, and later clears them.
 * The constructor fills the fields from source and keeps the target. unbind nulls the same fields
 * and drops the target, so a second unbind finds it null. The fields are only usable between the
 * two calls.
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
 * Assigns the four views of OverduePage from the inflated root. A missing id or wrong view type
 * throws during construction.
 */
public class OverduePage_ViewBinding<T extends OverduePage> implements Unbinder {
    public T target;

    @UiThread
    public OverduePage_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView returns a plain View, so mApplyForLoan gets no class check, unlike the
        // three fields below.
        target.mApplyForLoan = Utils.findRequiredView(source, R.id.apply_for_loan, "field 'mApplyForLoan'");
        target.mLlMyBill = Utils.findRequiredViewAsType(source, R.id.ll_my_bill, "field 'mLlMyBill'", LinearLayout.class);
        target.mLlLoanRecords = Utils.findRequiredViewAsType(source, R.id.ll_loan_records, "field 'mLlLoanRecords'", LinearLayout.class);
        target.mLoanAmount = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'mLoanAmount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mApplyForLoan = null;
        target.mLlMyBill = null;
        target.mLlLoanRecords = null;
        // With mLoanAmount null, loadLoanAmount and refreshLoanAmount both do nothing.
        target.mLoanAmount = null;

        this.target = null;
    }
}

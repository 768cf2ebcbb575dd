/*
 * Connects BorrowedPage's annotated fields to views of its inflated layout and undoes that on
 * unbind. The constructor must run on the UI thread after the layout is inflated, and unbind must
 * run once before the fragment's view is discarded. After that every field is null, and the
 * fragment's null checks skip view work.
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
 * Assigns the six views of BorrowedPage from the inflated root. A missing id or wrong view type
 * throws during construction.
 */
public class BorrowedPage_ViewBinding<T extends BorrowedPage> implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the binding as cleared.
     */
    public T target;

    @UiThread
    public BorrowedPage_ViewBinding(T target, View source) {
        this.target = target;

        // apply_for_loan is bound without a type check and is never given a listener in
        // BorrowedPage.
        target.mApplyForLoan = Utils.findRequiredView(source, R.id.apply_for_loan, "field 'mApplyForLoan'");
        // Typed lookups cast the found view, so a layout that uses another widget class for this
        // id fails here rather than at click time.
        target.mLlMyBill = Utils.findRequiredViewAsType(source, R.id.ll_my_bill, "field 'mLlMyBill'", LinearLayout.class);
        target.mLlLoanRecords = Utils.findRequiredViewAsType(source, R.id.ll_loan_records, "field 'mLlLoanRecords'", LinearLayout.class);
        target.mTvCanUsed = Utils.findRequiredViewAsType(source, R.id.tv_can_used, "field 'mTvCanUsed'", TextView.class);
        target.mLoanAmount = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'mLoanAmount'", TextView.class);
        target.mGetPrize = Utils.findRequiredViewAsType(source, R.id.get_prize, "field 'mGetPrize'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws instead of clearing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mApplyForLoan = null;
        target.mLlMyBill = null;
        target.mLlLoanRecords = null;
        target.mTvCanUsed = null;
        // Clearing mLoanAmount makes a late order response skip the view update but still write
        // the cache.
        target.mLoanAmount = null;
        target.mGetPrize = null;

        this.target = null;
    }
}

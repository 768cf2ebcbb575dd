/*
 * Binds NotAppliedPage's button, label, tenor text and banner to its inflated layout on the UI
 * thread and nulls them on unbind. refreshLoanButton can run from setUserVisibleHint before this
 * constructor, so the fragment checks mButtonText, which this class sets and clears together with
 * the other three.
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
 * Assigns the four views of NotAppliedPage from the inflated root. Each construction must be paired
 * with exactly one unbind.
 */
public class NotAppliedPage_ViewBinding<T extends NotAppliedPage> implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    public T target;

    @UiThread
    public NotAppliedPage_ViewBinding(T target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing from the layout or has the wrong type. The
        // message names the field.
        target.mApplyForLoan = Utils.findRequiredView(source, R.id.apply_for_loan, "field 'mApplyForLoan'");
        // mButtonText must be a TextView because refreshLoanButton calls setText on it.
        target.mButtonText = Utils.findRequiredViewAsType(source, R.id.button_text, "field 'mButtonText'", TextView.class);
        target.mTvBorrowDays = Utils.findRequiredViewAsType(source, R.id.tv_borrow_days, "field 'mTvBorrowDays'", TextView.class);
        target.mGetPrize = Utils.findRequiredViewAsType(source, R.id.get_prize, "field 'mGetPrize'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws rather than passing silently.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // After this the fragment's null checks treat the views as unbound.
        target.mApplyForLoan = null;
        target.mButtonText = null;
        target.mTvBorrowDays = null;
        target.mGetPrize = null;

        // Cleared after the fields, so a second unbind meets the null check and throws.
        this.target = null;
    }
}

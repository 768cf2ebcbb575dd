/*
 * Sets and clears the Butter Knife fields of a RepayPlanListAdapter. The constructor finds four
 * ids in the source view and assigns the views to the target, and findRequiredViewAsType throws on
 * a missing or wrongly typed view. unbind nulls the same four fields and the target, so calling it
 * twice throws IllegalStateException.
 */
package com.fenratix.www.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.idyo.yo1008.R;

public class RepayPlanListAdapter_ViewBinding<T extends RepayPlanListAdapter> implements Unbinder {
    public T target;

    @UiThread
    public RepayPlanListAdapter_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvOverdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'mTvOverdue'", TextView.class);
        target.mTvCurrentRepay = Utils.findRequiredViewAsType(source, R.id.tv_current_repay, "field 'mTvCurrentRepay'", TextView.class);
        target.mTvPaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_payment_date, "field 'mTvPaymentDate'", TextView.class);
        target.mTvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'mTvPaymentType'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvOverdue = null;
        target.mTvCurrentRepay = null;
        target.mTvPaymentDate = null;
        target.mTvPaymentType = null;

        // With target null, the check at the start of unbind rejects any later call.
        this.target = null;
    }
}

/*
 * Sets and clears the Butter Knife fields of an IousLisAdapter. The constructor looks up each id
 * in the given source view and stores the view in the matching target field, and
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls those
 * fields and drops the target, so a second call to unbind throws IllegalStateException.
 */
package com.fenratix.www.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.idyo.yo1008.R;

public class IousLisAdapter_ViewBinding<T extends IousLisAdapter> implements Unbinder {
  public T target;

  @UiThread
  public IousLisAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvOverdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'mTvOverdue'", TextView.class);
    target.mTvCurrentRepay = Utils.findRequiredViewAsType(source, R.id.tv_current_repay, "field 'mTvCurrentRepay'", TextView.class);
    target.mTvPaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_payment_date, "field 'mTvPaymentDate'", TextView.class);
    target.mTvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'mTvPaymentType'", TextView.class);
    target.mEmptyll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyll'", LinearLayout.class);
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
    target.mEmptyll = null;

    // Clearing target is what makes a later unbind call fail at the null check above.
    this.target = null;
  }
}

/*
 * Connects four TextView fields declared on a TransactionRecordListAdapter to views found by id
 * under a given root, and clears them again. The constructor fills the fields in declaration
 * order. unbind nulls them and the stored target, so a binding is released once and a second
 * unbind throws.
 */
package com.fenratix.www.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.idyo.yo1008.R;

public class TransactionRecordListAdapter_ViewBinding<T extends TransactionRecordListAdapter>
    implements Unbinder {

  public T target;

  @UiThread
  public TransactionRecordListAdapter_ViewBinding(T target, View source) {
    this.target = target;
    target.mTvOverdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'mTvOverdue'",
        TextView.class);

    target.mTvCurrentRepay = Utils
        .findRequiredViewAsType(source, R.id.tv_current_repay, "field 'mTvCurrentRepay'",
            TextView.class);

    target.mTvPaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_payment_date, "field 'mTvPaymentDate'",
        TextView.class);

    target.mTvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'mTvPaymentType'",
        TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    final T target = this.target;
    // A null target means unbind already ran, and the exception reports the repeated call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mTvOverdue = null;
    target.mTvCurrentRepay = null;
    target.mTvPaymentDate = null;
    target.mTvPaymentType = null;
    this.target = null;
  }
}

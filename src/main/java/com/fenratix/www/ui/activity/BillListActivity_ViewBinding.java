/*
 * Wires BillListActivity's three bound view fields to views found by id in the inflated layout,
 * and nulls them again on unbind so the activity no longer holds those views.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BillListActivity_ViewBinding<T extends BillListActivity> extends BaseActivity2_ViewBinding<T> {

  @UiThread
  public BillListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mPaymentNum = Utils.findRequiredViewAsType(source, R.id.payment_num, "field 'mPaymentNum'", TextView.class);
    target.mPaymentBtn = Utils.findRequiredViewAsType(source, R.id.payment_btn, "field 'mPaymentBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // The cast target is kept in a local so the fields can still be cleared after super.unbind()
    // runs.
    BillListActivity target = (BillListActivity) this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mPaymentNum = null;
    target.mPaymentBtn = null;
  }
}

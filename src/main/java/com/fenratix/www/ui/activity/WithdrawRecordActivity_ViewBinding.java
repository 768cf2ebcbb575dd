/*
 * Binds the swipe-menu recycler view and the empty and data containers onto WithdrawRecordActivity
 * after the BaseActivity2 binding has run, then sets them back to null on unbind.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class WithdrawRecordActivity_ViewBinding<T extends WithdrawRecordActivity> extends BaseActivity2_ViewBinding<T> {

  @UiThread
  public WithdrawRecordActivity_ViewBinding(T target, View source) {
    super(target, source);

    // All three lookups are required, so a missing id or a wrong view type fails at binding time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyLl'", LinearLayout.class);
    target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mEmptyLl = null;
    target.mLlData = null;
  }
}

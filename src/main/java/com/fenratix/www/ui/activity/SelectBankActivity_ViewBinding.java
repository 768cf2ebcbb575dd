/*
 * Finds R.id.recycler_view in the source view and assigns it to the activity's mRecyclerView after
 * the base binding runs. unbind runs the base unbind first and then nulls that field; a layout
 * without the view fails binding.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SelectBankActivity_ViewBinding<T extends SelectBankActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public SelectBankActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
  }
}

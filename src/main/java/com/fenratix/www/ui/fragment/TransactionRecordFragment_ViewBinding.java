/*
 * Binds the fragment's RecyclerView and empty-state layout from the inflated view into its public
 * fields, and clears them on unbind. findRequiredViewAsType requires both ids to be present in the
 * layout with the stated view types. The binder keeps the target until unbind, and unbind can run
 * only once.
 */
package com.fenratix.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class TransactionRecordFragment_ViewBinding<T extends TransactionRecordFragment> implements Unbinder {
  public T target;

  @UiThread
  public TransactionRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mEmptyll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mEmptyll = null;

    this.target = null;
  }
}

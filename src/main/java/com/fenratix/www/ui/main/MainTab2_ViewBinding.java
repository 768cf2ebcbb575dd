/*
 * Connects three views of the MainTab2 layout to that fragment's fields, and later clears them.
 * The constructor looks up each id in the given root view and fails if any is missing. unbind
 * nulls the fields and may run only once.
 */
package com.fenratix.www.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.widget.CustomViewPager;
import com.fenratix.www.widget.pullRefresh.MaterialRefreshLayout;

public class MainTab2_ViewBinding<T extends MainTab2> implements Unbinder {
  public T target;

  @UiThread
  public MainTab2_ViewBinding(T target, View source) {
    this.target = target;

    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mVpContent'", CustomViewPager.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", MaterialRefreshLayout.class);
    target.mIvMessage = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVpContent = null;
    target.mRefresh = null;
    target.mIvMessage = null;

    this.target = null;
  }
}

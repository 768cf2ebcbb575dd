/*
 * Binds RefusedPage's web view and refusal layout from the inflated source, and clears them on
 * unbind. Both lookups are required and class-checked, so a missing id or wrong view class fails
 * construction. A second unbind throws because the target has already been dropped.
 */
package com.fenratix.www.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.widget.ProgressWebView;

public class RefusedPage_ViewBinding<T extends RefusedPage> implements Unbinder {
  public T target;

  @UiThread
  public RefusedPage_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ProgressWebView.class);
    target.llRefuse = Utils.findRequiredViewAsType(source, R.id.ll_refuse, "field 'llRefuse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.llRefuse = null;

    this.target = null;
  }
}

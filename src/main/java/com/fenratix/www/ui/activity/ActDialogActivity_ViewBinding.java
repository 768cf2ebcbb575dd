/*
 * Butter Knife view binding for ActDialogActivity. The constructor finds the webview by id and
 * stores it in the activity's field. unbind clears that field and the target, and a second unbind
 * call throws.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.widget.ProgressWebView;

public class ActDialogActivity_ViewBinding<T extends ActDialogActivity> implements Unbinder {
  public T target;

  @UiThread
  public ActDialogActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no webview id or the view is not a ProgressWebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}

/*
 * Binds the toolbar "more" button and the ProgressWebView from the inflated layout onto a
 * WebViewActivity, after the base binding has run, and clears both fields again on unbind.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;
import com.fenratix.www.widget.ProgressWebView;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> extends BaseActivity_ViewBinding<T> {

  @UiThread
  public WebViewActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Both lookups are required, so a layout missing either id, or holding a different view type
    // there, fails at binding time.
    target.mIbToolbarMore = Utils.findRequiredViewAsType(source, R.id.ibToolbarMore, "field 'mIbToolbarMore'", ImageButton.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mIbToolbarMore = null;
    target.mWebView = null;
  }
}

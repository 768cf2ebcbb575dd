/*
 * Connects the toolbar views of a BaseActivity2, including the more button, to fields on the
 * activity and releases them again. The constructor finds each required view under source by id
 * and type, and throws if one is missing. unbind nulls those fields and the stored target so the
 * views can be let go; it works once, and a second call throws because the target is already null.
 */
package com.fenratix.www.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.idyo.yo1008.R;

public class BaseActivity2_ViewBinding<T extends BaseActivity2> implements Unbinder {
  public T target;

  @UiThread
  public BaseActivity2_ViewBinding(T target, View source) {
    this.target = target;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
        Toolbar.class);
    target.mToolbarNavigation = Utils.findRequiredViewAsType(source, R.id.ivToolbarNavigation, "field 'mToolbarNavigation'",
        LinearLayout.class);
    target.mLlToolbarTitle = Utils.findRequiredViewAsType(source, R.id.llToolbarTitle, "field 'mLlToolbarTitle'",
        LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'mToolbarTitle'",
        TextView.class);
    target.mToolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarSubTitle, "field 'mToolbarSubTitle'",
        TextView.class);
    target.mIbToolbarMore = Utils.findRequiredViewAsType(source, R.id.ibToolbarMore, "field 'mIbToolbarMore'",
        ImageButton.class);
  }

  /**
   * A subclass binding that overrides this must call super so that these six fields are cleared
   * too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mToolbar = null;
    target.mToolbarNavigation = null;
    target.mLlToolbarTitle = null;
    target.mToolbarTitle = null;
    target.mToolbarSubTitle = null;
    target.mIbToolbarMore = null;

    this.target = null;
  }
}

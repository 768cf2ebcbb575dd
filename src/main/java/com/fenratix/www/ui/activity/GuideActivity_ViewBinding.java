/*
 * Wires GuideActivity's apply button and toolbar navigation layout from the inflated view, and
 * clears both on unbind after the superclass unbind. The button is bound with findRequiredView as
 * a plain View, while the navigation layout goes through a type-checked lookup as a LinearLayout.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;

public class GuideActivity_ViewBinding<T extends GuideActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mApplyButton = Utils.findRequiredView(source, R.id.apply_button, "field 'mApplyButton'");
    target.mIvToolbarNavigation = Utils.findRequiredViewAsType(source, R.id.ivToolbarNavigation, "field 'mIvToolbarNavigation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mApplyButton = null;
    target.mIvToolbarNavigation = null;
  }
}

/*
 * Binds the language row and the log-out button of SettingActivity, and clears them on unbind.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;
import com.fenratix.www.widget.OptionItemView;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The language row must be an OptionItemView, while the log-out button is bound as a plain
    // View, so any view type works for it in the layout.
    target.mOivLanguage = Utils.findRequiredViewAsType(source, R.id.oivLanguage, "field 'mOivLanguage'", OptionItemView.class);
    target.mBtnLogout = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mOivLanguage = null;
    target.mBtnLogout = null;
  }
}

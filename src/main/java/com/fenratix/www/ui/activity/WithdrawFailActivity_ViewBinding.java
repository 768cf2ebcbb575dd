/*
 * Binds the back-home button onto WithdrawFailActivity after the BaseActivity binding has run, and
 * clears it on unbind.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;

public class WithdrawFailActivity_ViewBinding<T extends WithdrawFailActivity> extends BaseActivity_ViewBinding<T> {

  @UiThread
  public WithdrawFailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The lookup is required, so the fail layout must hold a Button with the id btn_back_home or
    // binding fails.
    target.mBtnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'mBtnBackHome'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mBtnBackHome = null;
  }
}

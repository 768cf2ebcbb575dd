/*
 * Binds the fail screen's single bt_delay button into ExtensionFailActivity, throwing at bind time
 * if that id is missing or is not a Button. The field is nulled again after the base class
 * unbinds.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;

public class ExtensionFailActivity_ViewBinding<T extends ExtensionFailActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public ExtensionFailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mBtDelay = Utils.findRequiredViewAsType(source, R.id.bt_delay, "field 'mBtDelay'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.mBtDelay = null;
  }
}

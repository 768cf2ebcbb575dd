/*
 * Looks up the button and prize banner of AmountExpiredPage in the inflated root, assigns them to
 * its fields, and clears them on unbind. A missing id or a wrong view type throws during
 * construction, and a second unbind throws IllegalStateException.
 */
package com.fenratix.www.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.idyo.yo1008.R;

public class AmountExpiredPage_ViewBinding<T extends AmountExpiredPage> implements Unbinder {
  public T target;

  @UiThread
  public AmountExpiredPage_ViewBinding(T target, View source) {
    this.target = target;

    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
    target.mGetPrize = Utils.findRequiredViewAsType(source, R.id.get_prize, "field 'mGetPrize'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtn = null;
    target.mGetPrize = null;

    // Dropping the target marks this binding as used up, which the null check above relies on.
    this.target = null;
  }
}

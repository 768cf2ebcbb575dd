/*
 * Binds BorrowFailActivity's home button from the layout and clears it on unbind.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;

public class BorrowFailActivity_ViewBinding<T extends BorrowFailActivity> extends BaseActivity_ViewBinding<T> {

  @UiThread
  public BorrowFailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Fails with an error naming mBtnBackHome if btn_back_home is missing or is not a Button.
    target.mBtnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'mBtnBackHome'", Button.class);
  }

  @Override
  public void unbind() {
    // Held locally so the field is still reachable after super.unbind().
    BorrowFailActivity target = (BorrowFailActivity) this.target;
    super.unbind();

    target.mBtnBackHome = null;
  }
}

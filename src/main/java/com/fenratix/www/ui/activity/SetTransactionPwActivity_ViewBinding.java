/*
 * Binds the two password fields, their underline views and the submit button of
 * SetTransactionPwActivity, and clears them on unbind.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;

public class SetTransactionPwActivity_ViewBinding<T extends SetTransactionPwActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SetTransactionPwActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
    // The underlines are bound as plain Views with findRequiredView, with no type check, because
    // only their background color is changed.
    target.mVLinePwd = Utils.findRequiredView(source, R.id.vLinePwd, "field 'mVLinePwd'");
    target.mEtPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'mEtPwd2'", EditText.class);
    target.mVLinePwd2 = Utils.findRequiredView(source, R.id.vLinePwd2, "field 'mVLinePwd2'");
    target.mBtnR = Utils.findRequiredViewAsType(source, R.id.btnR, "field 'mBtnR'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base bindings are released first, then this class's own fields are nulled, so the
    // activity holds no stale views.
    super.unbind();

    target.mEtPwd = null;
    target.mVLinePwd = null;
    target.mEtPwd2 = null;
    target.mVLinePwd2 = null;
    target.mBtnR = null;
  }
}

/*
 * Connects the annotated view fields of CheckTransactionPwActivity to views in its layout and
 * releases them later. The constructor runs the base binding, then looks up each id in source and
 * fails if a required view is missing or not of the expected type. unbind clears the same five
 * fields so no view references remain after unbinding.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;

public class CheckTransactionPwActivity_ViewBinding<T extends CheckTransactionPwActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CheckTransactionPwActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mEtOldPw = Utils.findRequiredViewAsType(source, R.id.etOldPw, "field 'mEtOldPw'", EditText.class);
    target.mIvSeeOldPw = Utils.findRequiredViewAsType(source, R.id.ivSeeOldPw, "field 'mIvSeeOldPw'", ImageView.class);
    // The underline is a plain View, so no cast type is passed.
    target.mVLinePwd2 = Utils.findRequiredView(source, R.id.vLinePwd2, "field 'mVLinePwd2'");
    target.mtnNextStep = Utils.findRequiredViewAsType(source, R.id.btnNextStep, "field 'mtnNextStep'", Button.class);
    target.mForgetPassword = Utils.findRequiredViewAsType(source, R.id.forgetpassword, "field 'mForgetPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target before super.unbind so the fields can still be set to null afterwards.
    T target = this.target;

    super.unbind();

    target.mEtOldPw = null;
    target.mIvSeeOldPw = null;
    target.mVLinePwd2 = null;
    target.mtnNextStep = null;
    target.mForgetPassword = null;
  }
}

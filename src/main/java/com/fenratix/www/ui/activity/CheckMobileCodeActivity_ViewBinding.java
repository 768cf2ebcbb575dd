/*
 * Connects the annotated view fields of CheckMobileCodeActivity to views in the inflated layout
 * and releases them. The constructor runs the base binding, then looks up each id in source and
 * fails if a required view is missing or has the wrong type. unbind clears the same five fields.
 * Once mBtnSendCode is null, the countdown callback stops its Timer.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;
import com.fenratix.www.widget.CodeView;

public class CheckMobileCodeActivity_ViewBinding<T extends CheckMobileCodeActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CheckMobileCodeActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mBtnSendCode = Utils.findRequiredViewAsType(source, R.id.btnSendCode, "field 'mBtnSendCode'", Button.class);
    // vLinePhone is held as a plain View, so no cast type is given.
    target.mVLinePhone = Utils.findRequiredView(source, R.id.vLinePhone, "field 'mVLinePhone'");
    target.mCodeview = Utils.findRequiredViewAsType(source, R.id.codeview, "field 'mCodeview'", CodeView.class);
    target.mBtnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'mBtnContinue'", Button.class);
  }

  @Override
  public void unbind() {
    // Takes the target before super.unbind so its fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.mTvPhone = null;
    target.mBtnSendCode = null;
    target.mVLinePhone = null;
    target.mCodeview = null;
    target.mBtnContinue = null;
  }
}

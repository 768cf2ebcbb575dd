/*
 * Binds BigHeadPhotoActivity's five views by id after the base binding and sets them to null on
 * unbind; a missing id or a wrong view type makes the lookup throw.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;

public class BigHeadPhotoActivity_ViewBinding<T extends BigHeadPhotoActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public BigHeadPhotoActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mKtpCardImg = Utils.findRequiredViewAsType(source, R.id.ktp_card_img, "field 'mKtpCardImg'", ImageView.class);
    target.mKtpCardCamera = Utils.findRequiredViewAsType(source, R.id.ktp_card_camera, "field 'mKtpCardCamera'", ImageView.class);
    target.mKtpShowTip = Utils.findRequiredViewAsType(source, R.id.ktp_show_tip, "field 'mKtpShowTip'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
    // ktp_ll is bound with the untyped lookup because its field is a plain View.
    target.mKtpLl = Utils.findRequiredView(source, R.id.ktp_ll, "field 'mKtpLl'");
  }

  @Override
  public void unbind() {
    // Saved before super.unbind() so the fields can still be cleared through this local.
    T target = this.target;
    super.unbind();

    target.mKtpCardImg = null;
    target.mKtpCardCamera = null;
    target.mKtpShowTip = null;
    target.mBtnNext = null;
    target.mKtpLl = null;
  }
}

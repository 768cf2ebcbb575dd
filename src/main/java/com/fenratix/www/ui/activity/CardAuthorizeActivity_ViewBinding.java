/*
 * Binds CardAuthorizeActivity's nine views by id into its public fields, in the ButterKnife
 * binding form. The constructor runs the base binding first, then looks up each view with
 * findRequiredViewAsType, which fails if a view is missing or of another type. unbind nulls the
 * same fields so the activity keeps no view references afterwards.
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

public class CardAuthorizeActivity_ViewBinding<T extends CardAuthorizeActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CardAuthorizeActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
    target.mPhotoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'mPhotoImg'", ImageView.class);
    target.mCardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'mCardType'", ImageView.class);
    target.mCardCamera = Utils.findRequiredViewAsType(source, R.id.card_camera, "field 'mCardCamera'", ImageView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so this local reference is unaffected by whatever the base unbind
    // does to this.target.
    T target = this.target;
    super.unbind();

    target.mBtnNext = null;
    target.mPhotoImg = null;
    target.mCardType = null;
    target.mCardCamera = null;
    target.mTvInfo = null;
    target.mTvName = null;
    target.mEtName = null;
    target.mTvNumber = null;
    target.mEtNumber = null;
  }
}

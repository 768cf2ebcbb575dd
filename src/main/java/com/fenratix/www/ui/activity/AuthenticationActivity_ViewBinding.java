/*
 * Binds the authentication screen's views into the activity's fields after the base binding has
 * run. It also puts click listeners on three of them: the tip text, the take-photo row and the
 * card image. Each listener gets both this binding and the target activity. The constructor runs
 * on the UI thread against the inflated layout, and unbind reverses it by nulling every field and
 * detaching those three listeners. Every lookup is a required one that throws if its id is
 * missing, so the layout must contain all fifteen ids.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;

import app.ui.listener.AuthenticationCardImageClickListener;
import app.ui.listener.AuthenticationTakePhotoClickListener;
import app.ui.listener.AuthenticationKtpTipClickListener;

public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Holds the raw tip view so unbind can remove its click listener after the activity's own
     * field has been nulled.
     */
    public View ktpShowTipView;

    public View takePhotoView;

    public View cardImgView;

    @UiThread
    public AuthenticationActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // view is assigned inside the call so the same View is both cast into the field and kept
        // for its listener. The description names the field and the onclick method for the
        // exception thrown when the id is absent or has the wrong type.
        target.mKtpShowTip = Utils.castView(view = Utils.findRequiredView(source, R.id.ktp_show_tip,
                "field 'mKtpShowTip' and method 'onclick'"),R.id.ktp_show_tip,"field 'mKtpShowTip'", TextView.class);
        ktpShowTipView = view;
        view.setOnClickListener(new AuthenticationKtpTipClickListener(this,target));
        target.mLlTakePhoto = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_take_photo, "field 'mLlTakePhoto' and method 'onclick'"),
                R.id.ll_take_photo, "field 'mLlTakePhoto'", LinearLayout.class);
        takePhotoView = view;
        view.setOnClickListener(new AuthenticationTakePhotoClickListener(this,target));
        // Views with no click handling use findRequiredViewAsType, which does the lookup and the
        // cast in one step.
        target.mLlKtpTips = Utils.findRequiredViewAsType(source, R.id.ll_ktp_tips, "field 'mLlKtpTips'", LinearLayout.class);
        target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
        target.mLlBtnNext = Utils.findRequiredViewAsType(source, R.id.ll_btnNext, "field 'mLlBtnNext'", LinearLayout.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
        // Same pattern as the tip and take-photo views: the card image is cast into mCardImg, and
        // the raw view is kept in cardImgView for listener removal.
        target.mCardImg = Utils.castView(view = Utils.findRequiredView(source, R.id.ktp_card_img, "field 'mCardImg' and method 'onclick'"),
                R.id.ktp_card_img, "field 'mCardImg'", ImageView.class);
        cardImgView = view;
        view.setOnClickListener(new AuthenticationCardImageClickListener(this,target));
        target.mKtpCardCamera = Utils.findRequiredViewAsType(source, R.id.ktp_card_camera, "field 'mKtpCardCamera'", ImageView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtKtpNum = Utils.findRequiredViewAsType(source, R.id.et_ktp_num, "field 'mEtKtpNum'", EditText.class);
        target.mRbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'mRbMale'", RadioButton.class);
        target.mRbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'mRbFemale'", RadioButton.class);
        target.mRgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'mRgGender'", RadioGroup.class);
        target.mBirthLl = Utils.findRequiredViewAsType(source, R.id.birth_ll, "field 'mBirthLl'", RelativeLayout.class);
        target.mEtBirth = Utils.findRequiredViewAsType(source, R.id.et_birth, "field 'mEtBirth'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The target is read into a local before super.unbind, so the fields below are cleared
        // through that local reference.
        super.unbind();

        target.mKtpShowTip = null;
        target.mLlTakePhoto = null;
        target.mLlKtpTips = null;
        target.mLlInfo = null;
        target.mLlBtnNext = null;
        target.mBtnNext = null;
        target.mCardImg = null;
        target.mKtpCardCamera = null;
        target.mEtName = null;
        target.mEtKtpNum = null;
        target.mRbMale = null;
        target.mRbFemale = null;
        target.mRgGender = null;
        target.mBirthLl = null;
        target.mEtBirth = null;
        // Listeners are removed before the saved views are dropped, so the views stop holding
        // listener objects that reference this binding and the activity.
        ktpShowTipView.setOnClickListener(null);
        ktpShowTipView = null;
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        cardImgView.setOnClickListener(null);
        cardImgView = null;
    }
}

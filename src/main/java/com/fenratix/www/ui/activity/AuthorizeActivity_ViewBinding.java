/*
 * Binds the authorization screen's views into AuthorizeActivity's fields. Twelve data sources
 * (operator, LinkedIn, Instagram, Facebook, Gojek, Tokopedia, Lazada, Grab, credit card, payroll,
 * NPWP, BPJS) each get an AutoLinearLayout row, a status ImageView and a status TextView. The
 * three groups (social, e-commerce, bank) each get an open icon and two containers, and there is a
 * continue button. No listeners are attached here, so any click handling is set outside this
 * class. The constructor calls the base constructor first and runs on the UI thread over the
 * inflated layout, and unbind nulls all 46 fields afterwards.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class AuthorizeActivity_ViewBinding<T extends AuthorizeActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AuthorizeActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class, and the quoted field name appears in the message. The operator's icon and row are
    // bound here, while its status text comes later with the other text views.
    target.mIvOperatorStatus = Utils.findRequiredViewAsType(source, R.id.iv_operator_status, "field 'mIvOperatorStatus'", ImageView.class);
    target.mAlOperator = Utils.findRequiredViewAsType(source, R.id.al_operator, "field 'mAlOperator'", AutoLinearLayout.class);
    // The LinkedIn icon and row ids carry an e_ prefix (iv_e_linkedin_status, al_e_linkedin) but
    // its text id does not (linkedin_status). Layout edits must keep both spellings.
    target.mIvELinkedinStatus = Utils.findRequiredViewAsType(source, R.id.iv_e_linkedin_status, "field 'mIvELinkedinStatus'", ImageView.class);
    target.mAlLinkedin = Utils.findRequiredViewAsType(source, R.id.al_e_linkedin, "field 'mAlLinkedin'", AutoLinearLayout.class);
    target.mIvInstagramStatus = Utils.findRequiredViewAsType(source, R.id.iv_instagram_status, "field 'mIvInstagramStatus'", ImageView.class);
    target.mAlInstagram = Utils.findRequiredViewAsType(source, R.id.al_instagram, "field 'mAlInstagram'", AutoLinearLayout.class);
    target.mIvFacebookStatus = Utils.findRequiredViewAsType(source, R.id.iv_facebook_status, "field 'mIvFacebookStatus'", ImageView.class);
    target.mAlFacebook = Utils.findRequiredViewAsType(source, R.id.al_facebook, "field 'mAlFacebook'", AutoLinearLayout.class);
    target.mIvGojekStatus = Utils.findRequiredViewAsType(source, R.id.iv_gojek_status, "field 'mIvGojekStatus'", ImageView.class);
    target.mAlGojek = Utils.findRequiredViewAsType(source, R.id.al_gojek, "field 'mAlGojek'", AutoLinearLayout.class);
    target.mIvTokopediaStatus = Utils.findRequiredViewAsType(source, R.id.iv_tokopedia_status, "field 'mIvTokopediaStatus'", ImageView.class);
    target.mAlTokopedia = Utils.findRequiredViewAsType(source, R.id.al_tokopedia, "field 'mAlTokopedia'", AutoLinearLayout.class);
    target.mIvLazadaStatus = Utils.findRequiredViewAsType(source, R.id.iv_lazada_status, "field 'mIvLazadaStatus'", ImageView.class);
    target.mAlLazada = Utils.findRequiredViewAsType(source, R.id.al_lazada, "field 'mAlLazada'", AutoLinearLayout.class);
    target.mIvGrabStatus = Utils.findRequiredViewAsType(source, R.id.iv_grab_status, "field 'mIvGrabStatus'", ImageView.class);
    target.mAlGrab = Utils.findRequiredViewAsType(source, R.id.al_grab, "field 'mAlGrab'", AutoLinearLayout.class);
    // The continue button is bound like the rest, with no listener; its click behaviour lives in
    // the activity.
    target.mBtnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'mBtnContinue'", Button.class);
    // Each group's open icon and ..._item_ll container are bound here, and a second container per
    // group (social_item, e_commerce_open_item, bank_item) is bound further down. These are
    // distinct ids, and all six containers must exist in the layout.
    target.mSocialOpen = Utils.findRequiredViewAsType(source, R.id.social_open, "field 'mSocialOpen'", ImageView.class);
    target.mSocialItemLl = Utils.findRequiredViewAsType(source, R.id.social_item_ll, "field 'mSocialItemLl'", LinearLayout.class);
    target.mECommerceOpen = Utils.findRequiredViewAsType(source, R.id.e_commerce_open, "field 'mECommerceOpen'", ImageView.class);
    target.mECommerceItemLl = Utils.findRequiredViewAsType(source, R.id.e_commerce_item_ll, "field 'mECommerceItemLl'", LinearLayout.class);
    target.mBankOpen = Utils.findRequiredViewAsType(source, R.id.bank_open, "field 'mBankOpen'", ImageView.class);
    target.mBankItemLl = Utils.findRequiredViewAsType(source, R.id.bank_item_ll, "field 'mBankItemLl'", LinearLayout.class);
    // The credit card icon and row are bound between the group views rather than with the other
    // sources. The order does not matter, since each lookup is independent.
    target.mIvCreditCardStatus = Utils.findRequiredViewAsType(source, R.id.iv_credit_card_status, "field 'mIvCreditCardStatus'", ImageView.class);
    target.mAlCreditCard = Utils.findRequiredViewAsType(source, R.id.al_credit_card, "field 'mAlCreditCard'", AutoLinearLayout.class);
    target.mSocialItem = Utils.findRequiredViewAsType(source, R.id.social_item, "field 'mSocialItem'", LinearLayout.class);
    target.mECommerceOpenItem = Utils.findRequiredViewAsType(source, R.id.e_commerce_open_item, "field 'mECommerceOpenItem'", LinearLayout.class);
    target.mBankItem = Utils.findRequiredViewAsType(source, R.id.bank_item, "field 'mBankItem'", LinearLayout.class);
    // Status TextViews for the first nine sources follow, in a different order from their rows
    // above. Payroll, NPWP and BPJS get their text views at the end.
    target.mFacebookStatus = Utils.findRequiredViewAsType(source, R.id.facebook_status, "field 'mFacebookStatus'", TextView.class);
    target.mLinkedinStatus = Utils.findRequiredViewAsType(source, R.id.linkedin_status, "field 'mLinkedinStatus'", TextView.class);
    target.mOperatorStatus = Utils.findRequiredViewAsType(source, R.id.operator_status, "field 'mOperatorStatus'", TextView.class);
    target.mTokopediaStatus = Utils.findRequiredViewAsType(source, R.id.tokopedia_status, "field 'mTokopediaStatus'", TextView.class);
    target.mLazadaStatus = Utils.findRequiredViewAsType(source, R.id.lazada_status, "field 'mLazadaStatus'", TextView.class);
    target.mGojekStatus = Utils.findRequiredViewAsType(source, R.id.gojek_status, "field 'mGojekStatus'", TextView.class);
    target.mGrabStatus = Utils.findRequiredViewAsType(source, R.id.grab_status, "field 'mGrabStatus'", TextView.class);
    target.mInstagramStatus = Utils.findRequiredViewAsType(source, R.id.instagram_status, "field 'mInstagramStatus'", TextView.class);
    target.mCreditCardStatus = Utils.findRequiredViewAsType(source, R.id.credit_card_status, "field 'mCreditCardStatus'", TextView.class);
    // Payroll, NPWP and BPJS follow the same icon-then-row pattern and were added after the credit
    // card entries.
    target.mIvPayrollStatus = Utils.findRequiredViewAsType(source, R.id.iv_payroll_status, "field 'mIvPayrollStatus'", ImageView.class);
    target.mAlPayroll = Utils.findRequiredViewAsType(source, R.id.al_payroll, "field 'mAlPayroll'", AutoLinearLayout.class);
    target.mIvNpwpStatus = Utils.findRequiredViewAsType(source, R.id.iv_npwp_status, "field 'mIvNpwpStatus'", ImageView.class);
    target.mAlNpwp = Utils.findRequiredViewAsType(source, R.id.al_npwp, "field 'mAlNpwp'", AutoLinearLayout.class);
    target.mIvBpjsStatus = Utils.findRequiredViewAsType(source, R.id.iv_bpjs_status, "field 'mIvBpjsStatus'", ImageView.class);
    target.mAlBpjs = Utils.findRequiredViewAsType(source, R.id.al_bpjs, "field 'mAlBpjs'", AutoLinearLayout.class);
    target.mPayrollStatus = Utils.findRequiredViewAsType(source, R.id.payroll_status, "field 'mPayrollStatus'", TextView.class);
    target.mNpwpStatus = Utils.findRequiredViewAsType(source, R.id.npwp_status, "field 'mNpwpStatus'", TextView.class);
    target.mBpjsStatus = Utils.findRequiredViewAsType(source, R.id.bpjs_status, "field 'mBpjsStatus'", TextView.class);
  }

  /**
   * No listeners were set in the constructor, so unbind only has to clear fields. The target is
   * read into a local before super.unbind so the fields can still be reached through that local
   * reference.
   */
  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    // Fields are cleared in constructor order. Any field added to the constructor needs a matching
    // null here, or the activity keeps a reference to a view from the released layout.
    target.mIvOperatorStatus = null;
    target.mAlOperator = null;
    target.mIvELinkedinStatus = null;
    target.mAlLinkedin = null;
    target.mIvInstagramStatus = null;
    target.mAlInstagram = null;
    target.mIvFacebookStatus = null;
    target.mAlFacebook = null;
    target.mIvGojekStatus = null;
    target.mAlGojek = null;
    target.mIvTokopediaStatus = null;
    target.mAlTokopedia = null;
    target.mIvLazadaStatus = null;
    target.mAlLazada = null;
    target.mIvGrabStatus = null;
    target.mAlGrab = null;
    target.mBtnContinue = null;
    target.mSocialOpen = null;
    target.mSocialItemLl = null;
    target.mECommerceOpen = null;
    target.mECommerceItemLl = null;
    target.mBankOpen = null;
    target.mBankItemLl = null;
    target.mIvCreditCardStatus = null;
    target.mAlCreditCard = null;
    target.mSocialItem = null;
    target.mECommerceOpenItem = null;
    target.mBankItem = null;
    target.mFacebookStatus = null;
    target.mLinkedinStatus = null;
    target.mOperatorStatus = null;
    target.mTokopediaStatus = null;
    target.mLazadaStatus = null;
    target.mGojekStatus = null;
    target.mGrabStatus = null;
    target.mInstagramStatus = null;
    target.mCreditCardStatus = null;
    target.mIvPayrollStatus = null;
    target.mAlPayroll = null;
    target.mIvNpwpStatus = null;
    target.mAlNpwp = null;
    target.mIvBpjsStatus = null;
    target.mAlBpjs = null;
    target.mPayrollStatus = null;
    target.mNpwpStatus = null;
    target.mBpjsStatus = null;
  }
}

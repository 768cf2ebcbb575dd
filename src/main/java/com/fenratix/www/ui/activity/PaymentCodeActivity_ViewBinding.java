/*
 * Connects PaymentCodeActivity's view fields to its layout. The constructor looks up each of the
 * fourteen views by id in the given root and stores it on the target, and unbind clears them
 * again. In both steps the parent binding handles the base activity's own views first.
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
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;

public class PaymentCodeActivity_ViewBinding<T extends PaymentCodeActivity> extends BaseActivity2_ViewBinding<T> {
    @UiThread
    public PaymentCodeActivity_ViewBinding(T target, View source) {
        // The parent constructor runs first, so the base-class views are bound before these.
        super(target, source);

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The quoted field text names the field in that error.
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mAnotherMethod = Utils.findRequiredViewAsType(source, R.id.another_method, "field 'mAnotherMethod'", Button.class);
        target.mBackHome = Utils.findRequiredViewAsType(source, R.id.back_home, "field 'mBackHome'", Button.class);
        target.mPaymentGuidel = Utils.findRequiredViewAsType(source, R.id.payment_guidel, "field 'mPaymentGuidel'", TextView.class);
        target.mPaymentGuidelText = Utils.findRequiredViewAsType(source, R.id.payment_guidel_text, "field 'mPaymentGuidelText'", TextView.class);
        target.mPaymentWayText = Utils.findRequiredViewAsType(source, R.id.payment_way_text, "field 'mPaymentWayText'", TextView.class);
        target.mIvRepayment = Utils.findRequiredViewAsType(source, R.id.iv_repayment, "field 'mIvRepayment'", ImageView.class);
        target.mPaymentTips = Utils.findRequiredViewAsType(source, R.id.payment_tips, "field 'mPaymentTips'", TextView.class);
        target.mPaymentWay = Utils.findRequiredViewAsType(source, R.id.payment_way, "field 'mPaymentWay'", TextView.class);
        target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", TextView.class);
        target.mPaymentCode = Utils.findRequiredViewAsType(source, R.id.payment_code, "field 'mPaymentCode'", TextView.class);
        target.mLlBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
        target.mCopyImg = Utils.findRequiredViewAsType(source, R.id.copy_img, "field 'mCopyImg'", ImageView.class);
        target.mBankGuide = Utils.findRequiredViewAsType(source, R.id.bank_guide, "field 'mBankGuide'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind(), so the fields can still be cleared
        // even if the parent releases its own reference.
        T target = this.target;

        super.unbind();

        // Nulling each field drops the activity's references to its views; any later use of these
        // fields throws NullPointerException.
        target.mTvNumber = null;
        target.mAnotherMethod = null;
        target.mBackHome = null;
        target.mPaymentGuidel = null;
        target.mPaymentGuidelText = null;
        target.mPaymentWayText = null;
        target.mIvRepayment = null;
        target.mPaymentTips = null;
        target.mPaymentWay = null;
        target.mBankName = null;
        target.mPaymentCode = null;
        target.mLlBank = null;
        target.mCopyImg = null;
        target.mBankGuide = null;
    }
}

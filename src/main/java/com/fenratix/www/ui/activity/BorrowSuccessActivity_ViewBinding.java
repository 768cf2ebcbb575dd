/*
 * Binds the seven view fields of BorrowSuccessActivity, six labels and the home button, from the
 * layout once the base binding is built. unbind nulls them so the activity stops referencing its
 * views.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;

public class BorrowSuccessActivity_ViewBinding<T extends BorrowSuccessActivity> extends BaseActivity_ViewBinding<T> {

  @UiThread
  public BorrowSuccessActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type; every field except mBtnBackHome must be a TextView.
    target.mLoanAmount = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'mLoanAmount'", TextView.class);
    target.mPaymentCard = Utils.findRequiredViewAsType(source, R.id.payment_card, "field 'mPaymentCard'", TextView.class);
    target.mTvReceiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_receive_amount, "field 'mTvReceiveAmount'", TextView.class);
    target.mTvDueShouldAlso = Utils.findRequiredViewAsType(source, R.id.tv_due_should_also, "field 'mTvDueShouldAlso'", TextView.class);
    target.mRepaymentDate = Utils.findRequiredViewAsType(source, R.id.repayment_date, "field 'mRepaymentDate'", TextView.class);
    target.mTvUsed = Utils.findRequiredViewAsType(source, R.id.tv_used, "field 'mTvUsed'", TextView.class);
    target.mBtnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'mBtnBackHome'", Button.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind() so the fields below can still be cleared afterwards.
    BorrowSuccessActivity target = (BorrowSuccessActivity) this.target;
    super.unbind();

    // Fields are cleared in the same order they were bound, covering all seven looked up in the
    // constructor.
    target.mLoanAmount = null;
    target.mPaymentCard = null;
    target.mTvReceiveAmount = null;
    target.mTvDueShouldAlso = null;
    target.mRepaymentDate = null;
    target.mTvUsed = null;
    target.mBtnBackHome = null;
  }
}

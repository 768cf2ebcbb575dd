/*
 * Wires the views of the DetermineBorrowActivity layout into the activity's fields, and releases
 * them again. The constructor runs after the base binding has bound its own views. It looks up
 * each id in the given source view and casts the view to the declared widget type. unbind reverses
 * this after the base unbinding has run. Every field assigned here must also be cleared in unbind,
 * so adding a view means adding it in both places.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;

public class DetermineBorrowActivity_ViewBinding<T extends DetermineBorrowActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public DetermineBorrowActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'mTvBankName'", TextView.class);
    target.mBankIcon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'mBankIcon'", ImageView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tvCardNum, "field 'mTvCardNum'", TextView.class);
    // The field is typed CheckBox, so the layout's cb_service_agreement view must be a CheckBox or
    // binding throws.
    target.mRbServiceAgreement = Utils.findRequiredViewAsType(source, R.id.cb_service_agreement, "field 'mRbServiceAgreement'", CheckBox.class);
    target.mServiceAgreement = Utils.findRequiredViewAsType(source, R.id.service_agreement, "field 'mServiceAgreement'", TextView.class);
    target.mLlBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
    target.mNoBankCard = Utils.findRequiredViewAsType(source, R.id.ll_no_bank_card, "field 'mNoBankCard'", LinearLayout.class);
    target.mLoanAmount = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'mLoanAmount'", TextView.class);
    target.mAactualAmount = Utils.findRequiredViewAsType(source, R.id.actual_amount, "field 'mAactualAmount'", TextView.class);
    target.mBorrowLength = Utils.findRequiredViewAsType(source, R.id.borrow_length, "field 'mBorrowLength'", TextView.class);
    target.mRepayment = Utils.findRequiredViewAsType(source, R.id.repayment, "field 'mRepayment'", TextView.class);
    target.mTransferServiceFee = Utils.findRequiredViewAsType(source, R.id.transfer_service_fee, "field 'mTransferServiceFee'", TextView.class);
    target.mDueAndDue = Utils.findRequiredViewAsType(source, R.id.due_and_due, "field 'mDueAndDue'", TextView.class);
    target.mRepaymentDate = Utils.findRequiredViewAsType(source, R.id.repayment_date, "field 'mRepaymentDate'", TextView.class);
    target.mLoanUse = Utils.findRequiredViewAsType(source, R.id.et_loanuse, "field 'mLoanUse'", TextView.class);
    target.mTvBorrowAcount = Utils.findRequiredViewAsType(source, R.id.tv_borrow_acount, "field 'mTvBorrowAcount'", TextView.class);
    target.mTvBorrowDays = Utils.findRequiredViewAsType(source, R.id.tv_borrow_days, "field 'mTvBorrowDays'", TextView.class);
  }

  @Override public void unbind() {
    // target is copied to a local before super.unbind() runs. This lets the base class release its
    // own state first while the fields below are still reachable to be nulled, so the activity
    // holds no views after unbinding.
    T target = this.target;

    super.unbind();

    target.mBtnNext = null;
    target.mTvBankName = null;
    target.mBankIcon = null;
    target.mTvCardNum = null;
    target.mRbServiceAgreement = null;
    target.mServiceAgreement = null;
    target.mLlBank = null;
    target.mNoBankCard = null;
    target.mLoanAmount = null;
    target.mAactualAmount = null;
    target.mBorrowLength = null;
    target.mRepayment = null;
    target.mTransferServiceFee = null;
    target.mDueAndDue = null;
    target.mRepaymentDate = null;
    target.mLoanUse = null;
    target.mTvBorrowAcount = null;
    target.mTvBorrowDays = null;
  }
}

/*
 * Connects each annotated field of ConsumeBillDetailsActivity to its view in the inflated layout
 * by resource id, after the base class binds its own fields. unbind clears them all again, so the
 * activity holds no views afterwards. Each lookup fails with an error naming the field if the id
 * is missing or the view has the wrong type.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;

public class ConsumeBillDetailsActivity_ViewBinding<T extends ConsumeBillDetailsActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public ConsumeBillDetailsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The quoted field name is used only in the failure message.
    target.mBillTitle = Utils.findRequiredViewAsType(source, R.id.bill_title, "field 'mBillTitle'", TextView.class);
    target.mTotalBill = Utils.findRequiredViewAsType(source, R.id.total_bill, "field 'mTotalBill'", TextView.class);
    target.mPrincipal = Utils.findRequiredViewAsType(source, R.id.principal, "field 'mPrincipal'", TextView.class);
    target.mInterest = Utils.findRequiredViewAsType(source, R.id.interest, "field 'mInterest'", TextView.class);
    target.mTransferServiceFee = Utils.findRequiredViewAsType(source, R.id.transfer_service_fee, "field 'mTransferServiceFee'", TextView.class);
    target.mRiskApprovalFee = Utils.findRequiredViewAsType(source, R.id.risk_approval_fee, "field 'mRiskApprovalFee'", TextView.class);
    target.mPlatformServiceFee = Utils.findRequiredViewAsType(source, R.id.platform_service_fee, "field 'mPlatformServiceFee'", TextView.class);
    target.mRlItem1 = Utils.findRequiredViewAsType(source, R.id.rl_item_1, "field 'mRlItem1'", LinearLayout.class);
    target.mTransactionType = Utils.findRequiredViewAsType(source, R.id.transaction_type, "field 'mTransactionType'", TextView.class);
    target.mTransactionDate = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'mTransactionDate'", TextView.class);
    target.mRepayment = Utils.findRequiredViewAsType(source, R.id.repayment, "field 'mRepayment'", TextView.class);
    target.mLoanUse = Utils.findRequiredViewAsType(source, R.id.loan_use, "field 'mLoanUse'", TextView.class);
    // The delay button is looked up as a plain View, matching its field type, so no class check is
    // made.
    target.mBtDelay = Utils.findRequiredView(source, R.id.bt_delay, "field 'mBtDelay'");
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the clearing below does not depend on what the base call
    // leaves in this.target.
    T target = this.target;
    super.unbind();

    target.mBillTitle = null;
    target.mTotalBill = null;
    target.mPrincipal = null;
    target.mInterest = null;
    target.mTransferServiceFee = null;
    target.mRiskApprovalFee = null;
    target.mPlatformServiceFee = null;
    target.mRlItem1 = null;
    target.mTransactionType = null;
    target.mTransactionDate = null;
    target.mRepayment = null;
    target.mLoanUse = null;
    target.mBtDelay = null;
  }
}

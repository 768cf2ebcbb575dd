/*
 * Binds CashBillDetailsActivity's nineteen views by id into its public fields, in the ButterKnife
 * binding form. The constructor runs the base binding first. Seventeen views are looked up with
 * findRequiredViewAsType, which fails if a view is missing or of the wrong class. The recycler
 * view is typed as SwipeMenuRecyclerView, so the layout must use that class. unbind clears all
 * nineteen fields after the base unbind, so the activity holds no views once released. When adding
 * a view to the activity, add both its lookup and its clearing here, or the field stays null or
 * leaks.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CashBillDetailsActivity_ViewBinding<T extends CashBillDetailsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CashBillDetailsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mBillTitle = Utils.findRequiredViewAsType(source, R.id.bill_title, "field 'mBillTitle'", TextView.class);
    target.mTotalBill = Utils.findRequiredViewAsType(source, R.id.total_bill, "field 'mTotalBill'", TextView.class);
    target.mPrincipal = Utils.findRequiredViewAsType(source, R.id.principal, "field 'mPrincipal'", TextView.class);
    target.mInterest = Utils.findRequiredViewAsType(source, R.id.interest, "field 'mInterest'", TextView.class);
    target.mTransferServiceFee = Utils.findRequiredViewAsType(source, R.id.transfer_service_fee, "field 'mTransferServiceFee'", TextView.class);
    target.mRiskApprovalFee = Utils.findRequiredViewAsType(source, R.id.risk_approval_fee, "field 'mRiskApprovalFee'", TextView.class);
    target.mPlatformServiceFee = Utils.findRequiredViewAsType(source, R.id.platform_service_fee, "field 'mPlatformServiceFee'", TextView.class);
    target.mOverduePenalty = Utils.findRequiredViewAsType(source, R.id.overdue_penalty, "field 'mOverduePenalty'", TextView.class);
    target.mOverdueManFee = Utils.findRequiredViewAsType(source, R.id.overdue_man_fee, "field 'mOverdueManFee'", TextView.class);
    target.mRlItem1 = Utils.findRequiredViewAsType(source, R.id.rl_item_1, "field 'mRlItem1'", LinearLayout.class);
    target.mTransactionType = Utils.findRequiredViewAsType(source, R.id.transaction_type, "field 'mTransactionType'", TextView.class);
    target.mTransactionDate = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'mTransactionDate'", TextView.class);
    target.mCollectionAccount = Utils.findRequiredViewAsType(source, R.id.collection_account, "field 'mCollectionAccount'", TextView.class);
    target.mRepayment = Utils.findRequiredViewAsType(source, R.id.repayment, "field 'mRepayment'", TextView.class);
    target.mLoanUse = Utils.findRequiredViewAsType(source, R.id.loan_use, "field 'mLoanUse'", TextView.class);
    target.mRepayPlan = Utils.findRequiredViewAsType(source, R.id.repayPlan, "field 'mRepayPlan'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    // tips_img and bt_delay are fetched with findRequiredView without a cast, matching their plain
    // View fields. Any widget class works for them, but a missing id still fails.
    target.mTipsImg = Utils.findRequiredView(source, R.id.tips_img, "field 'mTipsImg'");
    target.mBtDelay = Utils.findRequiredView(source, R.id.bt_delay, "field 'mBtDelay'");
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind(), so the fields below can still be cleared whatever the
    // base unbind does to this.target.
    T target = this.target;
    super.unbind();

    target.mBillTitle = null;
    target.mTotalBill = null;
    target.mPrincipal = null;
    target.mInterest = null;
    target.mTransferServiceFee = null;
    target.mRiskApprovalFee = null;
    target.mPlatformServiceFee = null;
    target.mOverduePenalty = null;
    target.mOverdueManFee = null;
    target.mRlItem1 = null;
    target.mTransactionType = null;
    target.mTransactionDate = null;
    target.mCollectionAccount = null;
    target.mRepayment = null;
    target.mLoanUse = null;
    target.mRepayPlan = null;
    target.mRecyclerView = null;
    target.mTipsImg = null;
    target.mBtDelay = null;
  }
}

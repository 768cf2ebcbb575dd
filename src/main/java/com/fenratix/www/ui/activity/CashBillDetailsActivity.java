/*
 * Shows the details of one loan order. initData reads "orderNo" from the intent and queries the
 * server with the session token. On success, fillDetails writes the amounts, fees, collection
 * account, transaction data, repayment type and repayment plan list into the bound views. The
 * extension button opens ExtensionActivity with the serial number that fillDetails stored, then
 * closes this screen; it does nothing before a response has set that number. The tips icon opens
 * an explanation dialog created on the first tap and dismissed in onDestroy.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.response.BorrowDetailResponse;
import com.fenratix.www.ui.adapter.RepayPlanListAdapter;
import com.fenratix.www.ui.base.BaseActivity;
import com.trello.rxlifecycle.ActivityEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.util.AppUtil;
import app.util.CurrencyFormatter;
import app.util.DateUtil;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

public class CashBillDetailsActivity extends BaseActivity {

    @BindView(R.id.bill_title)
    public TextView mBillTitle;
    @BindView(R.id.total_bill)
    public TextView mTotalBill;
    @BindView(R.id.principal)
    public TextView mPrincipal;
    @BindView(R.id.interest)
    public TextView mInterest;
    @BindView(R.id.transfer_service_fee)
    public TextView mTransferServiceFee;
    @BindView(R.id.risk_approval_fee)
    public TextView mRiskApprovalFee;
    @BindView(R.id.platform_service_fee)
    public TextView mPlatformServiceFee;
    @BindView(R.id.overdue_penalty)
    public TextView mOverduePenalty;
    @BindView(R.id.overdue_man_fee)
    public TextView mOverdueManFee;
    @BindView(R.id.rl_item_1)
    public LinearLayout mRlItem1;
    @BindView(R.id.transaction_type)
    public TextView mTransactionType;
    @BindView(R.id.transaction_date)
    public TextView mTransactionDate;
    @BindView(R.id.collection_account)
    public TextView mCollectionAccount;
    @BindView(R.id.repayment)
    public TextView mRepayment;
    @BindView(R.id.loan_use)
    public TextView mLoanUse;
    @BindView(R.id.repayPlan)
    public TextView mRepayPlan;
    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.tips_img)
    public View mTipsImg;
    @BindView(R.id.bt_delay)
    public View mBtDelay;
    public ShowDialog tipDialog;

    /**
     * Set from the response's serial number in fillDetails, not from the intent extra; the delay
     * button needs it to be non-null.
     */
    public String orderNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_bill_details;
    }

    @Override
    public void initListener() {
        super.initListener();

        mTipsImg.setOnClickListener(v -> {

            if (tipDialog == null) {
                tipDialog = new ShowDialog();
            }
            tipDialog.showmTipDialog2(CashBillDetailsActivity.this, getString(R.string.expense_description));
        });

        mBtDelay.setOnClickListener(v -> {

            // This local shadows the field. It stays null until a successful detail response, so
            // early taps are ignored.
            String orderNo = getOrderNo();

            if (orderNo != null) {
                Intent intent = new Intent(CashBillDetailsActivity.this, ExtensionActivity.class);
                intent.putExtra("orderNo", orderNo);
                jumpToActivity(intent);

                // Finishes after the launch, so going back from the extension screen does not
                // return here.
                finish();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.detil_pinjaman));

    }

    @Override
    public void initData() {
        super.initData();

        // A local distinct from the orderNo field, used only as the query parameter.
        String orderNo = getIntent().getStringExtra("orderNo");
        queryBorrowingDetail(orderNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
    }

    public final void fillDetails(BorrowDetailResponse response) {

        BorrowDetailResponse.DataBean data = response.getData();
        String delayStatus = response.getData().getOrderInfo().getTrialOrderInfo().getDelayStatus();
        // Only "00" enables the button. This method never disables it, so otherwise its state
        // comes from the layout.
        if (delayStatus != null) {
            if (delayStatus.equals("00")) {
                mBtDelay.setEnabled(true);
            }
        }
        orderNo = response.getData().getOrderInfo().getTrialOrderInfo().getSerialNo();


        // Any other status also fills the overdue penalty and management fee; both branches set
        // the total the same way.
        if (response.getData().getOrderInfo().getTrialOrderInfo().getLoanStatus().equals("01")) {
            //未出账单
            mRlItem1.setVisibility(View.GONE);

            mTotalBill.setText(CurrencyFormatter.formatRupiah(data.getOrderInfo().getTrialOrderInfo().getTotalAmt())+"");

        } else {

            mOverduePenalty.setText(CurrencyFormatter.formatRupiah(data.getOrderInfo().getOverduePenalty())+"");
            mOverdueManFee.setText(CurrencyFormatter.formatRupiah(data.getOrderInfo().getOverdueManagementFee())+"");
            mTotalBill.setText(CurrencyFormatter.formatRupiah(data.getOrderInfo().getTrialOrderInfo().getTotalAmt())+"");

        }

        String bankCardId = response.getData().getOrderInfo().getTrialOrderInfo().getTransAction().getBankCardId();
        String lastFourBankCardId = null;

        // Ids longer than four characters show only the last four, e.g. "1234567890" gives "7890".
        // Shorter ids show in full, and a null id prints as "null".
        if (bankCardId != null && bankCardId.length() > 4) {
            lastFourBankCardId = bankCardId.substring(bankCardId.length() - 4);
            mCollectionAccount.setText(data.getOrderInfo().getTrialOrderInfo().getTransAction().getBankName() + AppUtil.getString(R.string.citi_bank_nomor_ekor) + lastFourBankCardId + ")");

        } else {
            mCollectionAccount.setText(data.getOrderInfo().getTrialOrderInfo().getTransAction().getBankName() + AppUtil.getString(R.string.citi_bank_nomor_ekor) + bankCardId + ")");

        }

        mPrincipal.setText(CurrencyFormatter.formatRupiah(data.getOrderInfo().getTrialOrderInfo().getNormalBalance()) + "");
        mInterest.setText(CurrencyFormatter.formatRupiah(data.getOrderInfo().getInterest()) + "");
        mTransferServiceFee.setText(CurrencyFormatter.formatRupiah(data.getOrderInfo().getTransferServiceFee()) + "");
        mRiskApprovalFee.setText(CurrencyFormatter.formatRupiah(data.getOrderInfo().getRiskApprovalFee()) + "");
        mPlatformServiceFee.setText(CurrencyFormatter.formatRupiah(data.getOrderInfo().getPlatformServiceFee()) + "");

        mTransactionType.setText("" + data.getOrderInfo().getTrialOrderInfo().getTransAction().getTransDesc());
        mTransactionDate.setText(DateUtil.convertIntDate(data.getOrderInfo().getTrialOrderInfo().getLoanDate()) + "");

        mLoanUse.setText(data.getOrderInfo().getTrialOrderInfo().getLoanUse() + "");

        // Appending "" turns a null type into "null", so the switch never throws. Codes other than
        // AP, API and OPI leave the repayment text empty.
        String principalType = response.getData().getOrderInfo().getTrialOrderInfo().getPrincipalType() + "";
        String repayment = "";
        switch (principalType) {
            case "AP":
                repayment = getString(R.string.type_ap);
                break;
            case "API":
                repayment = getString(R.string.type_api);
                break;
            case "OPI":
                repayment = getString(R.string.type_opi);
                break;
        }

        mRepayment.setText(repayment);

        // The plan count is the list size, so three entries show "3 " followed by the phase text.
        List repayPlanList = data.getRepayPlanList();
        mRepayPlan.setText(repayPlanList.size() + " " + getString(R.string.fase_untuk_membayaran_kembali));

        mLoanUse.setText(response.getData().getOrderInfo().getTrialOrderInfo().getLoanUse() + "");


        // The layout manager and adapter are created anew on each fill, so a repeated fill
        // replaces the list rather than appending to it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CashBillDetailsActivity.this));
        RepayPlanListAdapter adapter = new RepayPlanListAdapter(CashBillDetailsActivity.this);
        mRecyclerView.setAdapter(adapter);

        adapter.addItems(repayPlanList);
    }

    /**
     * 借款详情
     *
     * @param orderNo
     */
    public void queryBorrowingDetail(String orderNo) {

        // Shown before the request and hidden first in the response callback; errors go to mError.
        showWaitingDialog(AppUtil.getString(R.string.please_wait));

        String token = SessionStore.getToken();
        Map params = new HashMap<>();
        params.put("orderNo", orderNo);

        ApiClient.getInstance().queryBorrowingDetail(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {

                    hideWaitingDialog();

                    // 1010 fills the screen, 1011 logs out, and any other code shows the server
                    // message and leaves the views unfilled.
                    if (response.getCode() == AppConstants.resultCode1010) {
                        fillDetails(response);
                    } else if (response.getCode() == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(response.getMsg());

                    }

                }, this::mError);
    }

    public String getOrderNo() {
        return orderNo;
    }


}

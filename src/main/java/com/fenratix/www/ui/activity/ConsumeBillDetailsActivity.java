/*
 * Shows the cost breakdown of one loan bill passed in as the Serializable "orderData" extra, and
 * lets the user ask for a delay on it. initData fills the amount and date fields straight from
 * that extra, then queryBillDetail asks the server for the bill's delay status. Only a success
 * reply whose status is "00" enables the delay button. Pressing it hands the order number to
 * ExtensionActivity and closes this screen.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.ReimbursementBillResponse;
import com.fenratix.www.ui.base.BaseActivity2;

import app.session.SessionStore;
import app.api.ApiClient;
import app.constants.AppConstants;
import app.util.AppUtil;
import app.util.CurrencyFormatter;
import app.util.DateUtil;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class ConsumeBillDetailsActivity extends BaseActivity2 {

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
    @BindView(R.id.rl_item_1)
    public LinearLayout mRlItem1;
    @BindView(R.id.transaction_type)
    public TextView mTransactionType;
    @BindView(R.id.transaction_date)
    public TextView mTransactionDate;
    @BindView(R.id.repayment)
    public TextView mRepayment;
    @BindView(R.id.loan_use)
    public TextView mLoanUse;
    @BindView(R.id.bt_delay)
    public View mBtDelay;


    /**
     * Set once in initData from the launching intent; the delay click listener reads it later and
     * does nothing while it is null.
     */
    public ReimbursementBillResponse.DataBean orderData;

    @Override
    public void initData() {
        super.initData();

        // The extra must hold a ReimbursementBillResponse.DataBean; its recent bill supplies the
        // order number used both for the detail query here and for the delay screen.
        orderData = (ReimbursementBillResponse.DataBean) getIntent().getSerializableExtra("orderData");
        // The request runs on an IO thread, so the fields below are filled from the extra before
        // its reply arrives.
        queryBillDetail(orderData.getRecentBill().getOrderNo());

        // Amounts come from two levels: the surplus and capital amounts from the recent bill, the
        // interest and fees from the order itself. The empty-string prefix turns each formatted
        // result into text.
        mTotalBill.setText("" + CurrencyFormatter.formatRupiah(orderData.getRecentBill().getSurplusRepayAmt()));
        mPrincipal.setText("" + CurrencyFormatter.formatRupiah(orderData.getRecentBill().getCapitalAmt()));
        mInterest.setText("" + CurrencyFormatter.formatRupiah(orderData.getInterest()));
        mTransferServiceFee.setText("" + CurrencyFormatter.formatRupiah(orderData.getTransferServiceFee()));
        mRiskApprovalFee.setText("" + CurrencyFormatter.formatRupiah(orderData.getRiskApprovalFee()));
        mPlatformServiceFee.setText("" + CurrencyFormatter.formatRupiah(orderData.getPlatformServiceFee()));
        mTransactionDate.setText("" + DateUtil.convertCompactDate(orderData.getRecentBill().getTransDate()));

    }

    @Override
    public void initListener() {
        super.initListener();

        mBtDelay.setOnClickListener(view -> {
            if (orderData == null) {
                return;
            }
            String orderNo = orderData.getRecentBill().getOrderNo();
            Intent intent = new Intent(this, ExtensionActivity.class);
            intent.putExtra("orderNo", orderNo);
            jumpToActivity(intent);
            // Finishing removes this screen from the back stack, so leaving the extension screen
            // does not return to this bill.
            finish();
        });
    }

    public void queryBillDetail(String orderNo) {
        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));

        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);

        ApiClient.getInstance().queryBillDetail(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    hideWaitingDialog();

                    // resultCode1011 sends the user through LoginOut, and any other code only
                    // shows the server message. The button keeps its layout state unless the
                    // status is exactly "00".
                    if (resp.getCode() == AppConstants.resultCode1010) {

                        String delayStatus = resp.getData().getDelayStatus();

                        if (delayStatus != null && delayStatus.equals("00")) {
                            mBtDelay.setEnabled(true);
                        }

                    } else if (resp.getCode() == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(resp.getMsg());
                    }
                }, this::mError);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consume_bill_details;
    }
}

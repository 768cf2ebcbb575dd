/*
 * Shows the user's current bill and its repayment code, refreshing it each time the screen
 * resumes. getLoanData fetches the instalment order with the session token and keeps it in data.
 * It shows either the payment-code block or a disabled repayment button, then fills in the totals
 * for three loan statuses. The click handlers read data through getInstalOrderData, so the
 * repayment actions do nothing until a fetch has succeeded.
 */
package com.fenratix.www.ui.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.InstalOrderResponse;
import com.fenratix.www.ui.base.BaseActivity2;
import com.fenratix.www.ui.main.MainActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import app.constants.AppConstants;
import app.session.SessionStore;
import app.api.ApiClient;
import app.util.ToastUtil;
import app.util.AppUtil;
import app.util.AnalyticsTracker;
import app.util.CurrencyFormatter;
import app.util.DateUtil;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class MyBillActivity extends BaseActivity2{

    @BindView(R.id.btnRepayment)
    public Button mBtnRepayment;
    @BindView(R.id.total_bill)
    public TextView mTotalBill; //总账单
    @BindView(R.id.total_documents)
    public TextView mTotalDocuments; //账单单数
    @BindView(R.id.overdue_bill)
    public TextView mOverdueBill = null; //逾期账单

    @BindView(R.id.pend_bill)
    public View mPendBill; //待还账单
    @BindView(R.id.payment_way)
    public ImageView mPaymentWay; //还款方式
    @BindView(R.id.payment_code)
    public TextView mPaymentCode; //还款code
    @BindView(R.id.ll_pay_code)
    public LinearLayout mLlPayCode; //显示还款code
    @BindView(R.id.validity_period)
    public TextView mValidityPeriod; //code有效期
    @BindView(R.id.bill_list)
    public Button mBillList; //账单
    @BindView(R.id.bank_name)
    public TextView mBankName;
    @BindView(R.id.copy_code)
    public ImageView mCopyCode;
    @BindView(R.id.other_way)
    public AutoRelativeLayout mOtherWay;

    /**
     * Null until a successful response arrives, and replaced on each refresh; a response without
     * data leaves it null.
     */
    public InstalOrderResponse.DataBean data;
    @Override
    public int getLayoutId() {
        return R.layout.activity_mybill;
    }

    @Override
    public void initListener() {
        super.initListener();
        mBillList.setOnClickListener(view -> { jumpToActivity(BillListActivity.class); });
        // The inherited toolbar "more" button, made visible in initView, opens the transaction
        // records.
        mIbToolbarMore.setOnClickListener(view -> { jumpToActivity(TransactionRecordActivity.class); });
        mBtnRepayment.setOnClickListener(view -> {
            if (getInstalOrderData() != null) {
                Intent intent = new Intent(MyBillActivity.this, RepaymentWayActivity.class);
                // The loan amount is passed as a string extra named "data", for example "1500000".
                intent.putExtra("data", "" + getInstalOrderData().getCashLoanAmount());
                startActivity(intent);
            } });
        mPendBill.setOnClickListener(view -> { jumpToActivity(BillListActivity.class); });
        mOtherWay.setOnClickListener(view -> {
            if(getInstalOrderData() != null) {
                Intent intent = new Intent(MyBillActivity.this, RepaymentWayActivity.class);
                intent.putExtra("data", "" + getInstalOrderData().getCashLoanAmount());
                startActivity(intent);
            }
        });

        mCopyCode.setOnClickListener(view -> {
            // Copies whatever payment code is currently displayed, not a value read from data.
            ClipboardManager cmb = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
            cmb.setText(mPaymentCode.getText().toString());
            ToastUtil.showMessage(MyBillActivity.this, AppUtil.getString(R.string.copy_paycode_success));
        });
        // The toolbar back button opens MainActivity rather than just closing this screen.
        mToolbarNavigation.setOnClickListener(view -> jumpToActivity(MainActivity.class));
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.tagihan_saya));
        mIbToolbarMore.setVisibility(View.VISIBLE);
    }

    public void getLoanData() {
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        String token = SessionStore.getToken();
        ApiClient.getInstance().queryInstalOrder(token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideWaitingDialog();
                    if (response.getCode() == AppConstants.resultCode1010) {
                        data = response.getData();
                        // With no data the method returns after hiding the dialog, leaving the
                        // views as the last refresh set them.
                        if (data == null) {
                            return;
                        }
                        int cashLoanAmount = data.getCashLoanAmount();
                        String loanStatus = data.getLoanStatus();
                        SessionStore.setLoanAmount(cashLoanAmount);
                        InstalOrderResponse.DataBean.PaymentCodeBean paymentCode = data.getPaymentCode();
                        // With a payment code, the repayment button is hidden and the code block
                        // shows bank name and payment type separated by three spaces, plus the
                        // formatted expiry.
                        if (paymentCode != null) { //判断有没有paycode
                            mBtnRepayment.setVisibility(View.GONE);
                            mLlPayCode.setVisibility(View.VISIBLE);
                            mBankName.setText(paymentCode.getBankName() + "   " + paymentCode.getPaymentType());
                            mPaymentCode.setText(paymentCode.getPayment_code());
                            String expireTime = paymentCode.getExpireTime();
                            mValidityPeriod.setText(AppUtil.getString(R.string.pay_code_tip,
                                    "" + DateUtil.convertDateTimeMinute(expireTime)));
                            // Only "OTC" and "ATM" set an icon; any other type keeps the current
                            // image.
                            switch (paymentCode.getPaymentType()) {
                                case "OTC":
                                    mPaymentWay.setImageDrawable(AppUtil.getResources().getDrawable(R.drawable.otc_payment));
                                    break;
                                case "ATM":
                                    mPaymentWay.setImageDrawable(AppUtil.getResources().getDrawable(R.drawable.atm_payment));
                                    break;
                            }
                        } else {
                            // Without a payment code, the button is shown disabled; the status
                            // check below may enable it again.
                            mBtnRepayment.setVisibility(View.VISIBLE);
                            mLlPayCode.setVisibility(View.GONE);
                            mBtnRepayment.setEnabled(false);
                        }
                        //显示账单
                        if (loanStatus.equals("borrowed") || loanStatus.equals("bill_overdue") || loanStatus.equals("account_exception")) {
                            // An amount of 0 shows "Rp-" and disables the actions; otherwise
                            // CurrencyFormatter formats it, for example 1500000 as a Rupiah
                            // string.
                            if (cashLoanAmount == 0) {
                                mTotalBill.setText("Rp-");
                                mBtnRepayment.setEnabled(false);
                                mBillList.setClickable(false);
                                mPendBill.setClickable(false);
                            } else {
                                mTotalBill.setText(CurrencyFormatter.formatRupiah(cashLoanAmount));
                                mBtnRepayment.setEnabled(true);
                                mPendBill.setEnabled(true);
                                mBillList.setEnabled(true);
                                mPendBill.setClickable(true);
                                mBillList.setClickable(true);
                            }
                            // With 3 unpaid bills, this shows the label, a space and 3, and the
                            // next line shows "3" joined directly to the tagihan string.
                            mTotalDocuments.setText(getString(R.string.jumlah_tagihan) + " " + data.getUnpaySize());
                            mOverdueBill.setText(data.getUnpaySize() + getString(R.string.tagihan));
                        }
                    } else if (response.getCode() == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }

    @Override
    public void initData() {
        super.initData();
        AnalyticsTracker.getInstance().logRepaymentMyBill();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling this in onResume reloads the bill whenever the screen returns, for example after
        // a repayment screen closes.
        getLoanData();
    }

    public InstalOrderResponse.DataBean getInstalOrderData() {
        return data;
    }
}

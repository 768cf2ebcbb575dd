/*
 * Runs the loan extension screen. It loads the available extension terms, shows a trial quote for
 * the chosen term, and confirms the extension once the pay password has been checked. initData
 * fetches the term list, initLoanTerms turns it into radio labels and quotes the first term, and
 * each later selection quotes again through queryDelayOrderInfo. A successful quote stores
 * serialNo, delayDay and delayPayFee, which confirmDelayOrder later sends, so confirmation uses
 * the last quote that succeeded. Every request shows the waiting dialog, runs on the io scheduler
 * and delivers on the main thread, and stream errors go to mError.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.response.DelayOrderResponse;
import com.fenratix.www.response.PassWordErrorResponse;
import com.fenratix.www.response.QueryLoanResponse;
import com.fenratix.www.ui.base.BaseActivity2;
import com.fenratix.www.widget.MultiLineRadioGroup;

import app.session.SessionStore;
import app.api.ApiClient;
import app.constants.AppConstants;
import app.pay.keyboard.PayPasswordDialog;
import app.ui.listener.ExtensionPasswordListener;
import app.util.AppUtil;
import app.util.CurrencyFormatter;
import app.util.DateUtil;
import app.util.Md5Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * 延期支付
 */

public class ExtensionActivity extends BaseActivity2 implements MultiLineRadioGroup.OnCheckChangedListener {
    @BindView(R.id.type_radioGroup)
    public MultiLineRadioGroup mTypeRadioGroup;
    @BindView(R.id.total_bill)
    public TextView mTotalBill;
    @BindView(R.id.tv_bunga)
    public TextView mTvBunga;
    @BindView(R.id.service_fee)
    public TextView mServiceFee;
    @BindView(R.id.tv_return)
    public TextView mTvReturn;
    @BindView(R.id.due_and_due)
    public TextView mDueAndDue;
    @BindView(R.id.repayment_date)
    public TextView mRepaymentDate;
    @BindView(R.id.bt_delay)
    public Button mBtDelay;
    @BindView(R.id.Payment_method)
    public TextView mPaymentMethod;
    /**
     * One label per entry of clsPrices, kept in the same order, so a checked index is also an
     * index into clsPrices.
     */
    public List<String> termLabels = new ArrayList<>();
    /**
     * Extension terms from the last term-list response. It is null until that response arrives,
     * and queryDelayOrderInfo indexes into it.
     */
    public List<QueryLoanResponse.DataBean.ClsPricesBean> clsPrices;
    public ShowDialog tipDialog;
    /**
     * Copied from the last successful trial quote and sent unchanged by confirmDelayOrder. They
     * stay null if no quote has succeeded.
     */
    public String serialNo, delayDay, delayPayFee;
    public DelayOrderResponse.DataBean data;
    /**
     * Comes from the launching intent and is only used for the trial query; confirmDelayOrder
     * sends serialNo under the same key instead.
     */
    public String orderNo;
    /**
     * Read by finishActivity so another screen can close this one; the weak reference does not
     * keep a destroyed activity alive.
     */
    public static WeakReference<ExtensionActivity> weak;
    @Override
    public int getLayoutId() {
        return R.layout.activity_extension;
    }

    @Override
    public void initView() {
        super.initView();
        // getStringExtra returns null when the extra is absent, in which case null is what the
        // trial query puts under "orderNo".
        orderNo = getIntent().getStringExtra("orderNo");
        mTypeRadioGroup.setOnCheckChangedListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        setToolbarTitle("Pembayaran ditangguhkan");
        getLoanData(orderNo);

    }

    /**
     * 查询借款期限接口
     */
    public void getLoanData(String orderNo) {
        // The orderNo argument is not sent in this request. The term list is fetched with loanUse
        // set to "1", and orderNo is only handed on to initLoanTerms for the first quote.
        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, Object> params = new HashMap<>();
        params.put("loanUse", "1");
        ApiClient.getInstance().queryLoanDayList(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // The waiting dialog is hidden before the code is checked, so it
                            // closes on every server reply whatever the result.
                            hideWaitingDialog();
                            int resultCode = response.getCode();
                            if (response.getCode() == AppConstants.resultCode1010) {
                                initLoanTerms(orderNo, mTypeRadioGroup, response);
                            } else if (resultCode == AppConstants.resultCode1011) {
                                LoginOut();
                            } else {
                                AppUtil.showMessage(response.getMsg());
                            }
                        }
                        , this::mError);

    }

    /**
     * 的哟个借款期限填充数据
     */
    public final void initLoanTerms(String orderNo,MultiLineRadioGroup radioGroup, QueryLoanResponse response) {
        // The labels are cleared first so that a repeated call replaces the list instead of
        // appending to it. For example, terms of 7 and 14 days give the labels "7" and "14", each
        // followed by the hari string.
        termLabels.clear();
        clsPrices = response.getData().getClsPrices();
        for (int i = 0; i < clsPrices.size(); i++) {
            termLabels.add(clsPrices.get(i).getTermDay() + getString(R.string.hari));
        }
        // With no terms there is nothing to quote, so the delay button is disabled and no trial
        // request is made.
        if (clsPrices.size() == 0) {
            mBtDelay.setEnabled(false);
        } else {
            // The first quote is requested before the labels are set. Its reply is delivered on
            // the main thread, so it runs after setData and selectItem(0) have finished, and fills
            // the fields for term 0.
            queryDelayOrderInfo(orderNo, 0);
            radioGroup.setData(termLabels);
             radioGroup.selectItem(0);

        }
    }

    /**
     * 延期支付试算计息信息查询接口
     */
    public void queryDelayOrderInfo(String orderNo, int position) {
        // position must be a valid index into clsPrices. The day count is read now and captured by
        // the reply handler.
        int day = clsPrices.get(position).getTermDay();
        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("delayDay",day + "");
        ApiClient.getInstance().queryDelayOrderInfo(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            int resultCode = response.getCode();
                            hideWaitingDialog();
                            if (resultCode == AppConstants.resultCode1010) {
                                data = response.getData();
                                // These three fields are set only on success, so a failed quote
                                // leaves the previous term's values for confirmDelayOrder.
                                delayDay = day+"";
                                serialNo = data.getTrialOrderInfo().getSerialNo();
                                delayPayFee = data.getDelayPayFee()+"";
                                mTvReturn.setText(""+CurrencyFormatter.formatRupiah(data.getDelayPayFee()));
                                String type = "";
                                // Maps the principal type code to a display string. Any code other
                                // than AP, API or OPI leaves the label empty.
                                switch (data.getTrialOrderInfo().getPrincipalType()){
                                    case "AP":
                                        type = getString(R.string.type_ap);
                                        break;
                                    case "API":
                                        type = getString(R.string.type_api);
                                        break;
                                    case "OPI":
                                        type = getString(R.string.type_opi);
                                        break;
                                }
                                mPaymentMethod.setText(type);
                                mServiceFee.setText(""+CurrencyFormatter.formatRupiah(data.getTrialOrderInfo().getDelayOrderAmt()));
                                mDueAndDue.setText(""+CurrencyFormatter.formatRupiah(data.getTotalAmount()));

                                // The interest shown is the delay pay fee minus the delay order
                                // amount. For example, a fee of 150000 with an order amount of
                                // 100000 displays 50000, formatted as rupiah.
                                mTvBunga.setText(""+CurrencyFormatter.formatRupiah(data.getDelayPayFee()-data.getTrialOrderInfo().getDelayOrderAmt()));
                                // The bill is the principal due on the first repayment plan entry
                                // minus the principal already paid on it. For example, 1000000 due
                                // and 400000 paid shows 600000. The plan list must have at least
                                // one entry.
                                mTotalBill.setText(CurrencyFormatter.formatRupiah(data.getTrialOrderInfo().getTrialRepayPlanList().get(0).getPayPrincipalAmt()
                                        -data.getTrialOrderInfo().getTrialRepayPlanList().get(0).getActualPayPrincipalAmt()));

                                // The new repayment date is the first plan entry's pay date,
                                // turned into a string and moved forward by the chosen number of
                                // days.
                                mRepaymentDate.setText(""+ DateUtil.addDaysToDate(day,data.getTrialOrderInfo().getTrialRepayPlanList().get(0).getPayDate()+""));

                            } else if (resultCode == AppConstants.resultCode1011) {
                                LoginOut();
                            } else {
                                AppUtil.showMessage(response.getMsg());
                            }
                        }
                        , this::mError);

    }

    @Override
    public void initListener() {
        super.initListener();
        mBtDelay.setOnClickListener((view) -> {
            // A new PayPasswordDialog is built on each click and given an
            // ExtensionPasswordListener that holds this activity and the dialog.
            PayPasswordDialog dialog = new PayPasswordDialog(this);
            dialog.setListener(new ExtensionPasswordListener(this,dialog));
        });

    }

    @Override
    public void onItemChecked(MultiLineRadioGroup radioGroup, int index, boolean checked) {
        // The index maps straight to clsPrices because the labels were built in the same order.
        // Every check sends a new trial request for that term.
        mTypeRadioGroup.selectItem(index);
        queryDelayOrderInfo(orderNo,index);
    }


    /**
     * 检查支付密码
     */
    public void checkPayPassWord(String payPasswordStr) {
        // The password is MD5-hashed once here. The same hash is both checked and passed to
        // confirmDelayOrder, so only the hash goes into either request.
        String pwd = Md5Util.md5(payPasswordStr);
        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, Object> params = new HashMap<>();
        params.put("payPassward", pwd);
        ApiClient.getInstance().checkPayPassword(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int resultCode = response.getCode();
                    hideWaitingDialog();
                    if (resultCode == AppConstants.resultCode1010) {
                        confirmDelayOrder(pwd);
                    } else if (resultCode == AppConstants.resultCode1020) {
                        // A resultCode1020 reply shows the tip dialog built from the response
                        // data, and no confirmation request is made.
                        showTipDialog(response);
                    } else if (resultCode == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }

    /**
     * 延期支付确认接口
     */
    public void confirmDelayOrder(String payPasswordStr) {
        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, Object> params = new HashMap<>();
        // The order number sent here is the serialNo from the last trial quote, not the orderNo
        // from the intent.
        params.put("orderNo", serialNo);
        params.put("delayDay", delayDay);
        params.put("delayPayFee", delayPayFee);
        params.put("payPassward", payPasswordStr);

        ApiClient.getInstance().confirmDelayOrder(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int resultCode = response.getCode();
                    hideWaitingDialog();
                    if (resultCode == AppConstants.resultCode1010) {
                        // On success, the displayed texts, already formatted, are passed to the
                        // success screen, and this screen finishes so Back does not return to it.
                        Intent intent = new Intent(this, ExtensionSuccessActivity.class);
                        intent.putExtra("amount",mTotalBill.getText().toString());
                        intent.putExtra("dayStr",""+delayDay);
                        intent.putExtra("delayPayFee",mTvReturn.getText().toString());
                        intent.putExtra("dueanddue",mDueAndDue.getText().toString());
                        intent.putExtra("repaymentdate",mRepaymentDate.getText().toString());
                        jumpToActivity(intent);
                        finish();
                    } else if (resultCode == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        // Any code other than 1010 or 1011 opens the failure screen instead of
                        // showing the server message, and this activity stays open.
                        jumpToActivity(ExtensionFailActivity.class);
                    }
                }, this::mError);
    }

    /**
     * 提示用户输错次数
     */
    public void showTipDialog(PassWordErrorResponse response) {
        // The tip dialog is created once and reused for later replies. The response data is
        // inserted into the check_pay_pw_tip string.
        if (tipDialog == null) {
            tipDialog = new ShowDialog();
        }
        String showTextMsg = getString(R.string.check_pay_pw_tip, response.getData() + "");
        tipDialog.showmTipDialog(this, R.drawable.remind_img, showTextMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the tip dialog, if one was created, so it does not outlive the activity.
        closeDialog();
    }

    public void closeDialog() {
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }

    }
    public static void finishActivity() {
        // Does nothing when no instance is referenced or the referenced activity has already been
        // collected.
        if(ExtensionActivity.weak != null && ExtensionActivity.weak.get() != null)
            ExtensionActivity.weak.get().finish();
    }
}

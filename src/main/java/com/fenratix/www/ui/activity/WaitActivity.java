/*
 * Keeps the user on a waiting screen through a short countdown, then submits the cash-draw request
 * and an agreement PDF request before moving on. initView reads the bank id, pay password, draw
 * data, agreement bean, loan use, blackBox and account number from the launching intent and passes
 * them to changeTime. changeTime schedules a WaitCountdownTask on a Timer, handing it the activity
 * and the Rx subscriber, and handles the values on the main thread. At zero, getLoanData posts the
 * draw, and on success queryPdfFilePath requests the agreement file before BorrowSuccessActivity
 * opens. Keys are swallowed, and unsubscribe stops both the subscription and the timer.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.response.PassWordErrorResponse;
import com.fenratix.www.response.TrialDrawCashApply;
import com.fenratix.www.ui.base.BaseActivity;
import com.fenratix.www.ui.bean.BorrowAgreementBean;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.ui.listener.WaitCountdownTask;
import app.util.AnalyticsTracker;
import app.util.AppUtil;
import app.util.FileLogger;
import app.util.Md5Util;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import rx.schedulers.Schedulers;

/**
 * description ：等待放款页
 */

public class WaitActivity extends BaseActivity {
    /**
     * Subscription to the countdown stream. unsubscribe releases it so the tick handler stops
     * receiving values.
     */
    public Subscription mSubscription;
    /**
     * Created inside the Observable's create block on an io thread. unsubscribe cancels it, and so
     * does a tick that arrives after the text view is gone.
     */
    public Timer mTimer;
    /**
     * Set to 15 each time the countdown starts.
     */
    public int time = 0;
    /**
     * Cleared as soon as getLoanData starts, so a second zero value cannot submit the draw again.
     */
    public boolean allowRequest = true;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    /**
     * Created on first use by showTipDialog and reused for later password-error tips.
     */
    public ShowDialog tipDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_wait;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.sedang_verifikasi));
        // With the back button hidden and onKeyDown consuming keys, the user cannot leave while
        // the draw is pending.
        mToolbarNavigation.setVisibility(View.GONE);
        //银行卡ID
        int bankId = getIntent().getIntExtra("bankID", 0);
        //支付密码
        String password = getIntent().getStringExtra("password");
        //放款信息
        TrialDrawCashApply.DataBean dataBean = (TrialDrawCashApply.DataBean) getIntent().getSerializableExtra("dataBean");
        //借款协议BEAN
        BorrowAgreementBean borrowBean = (BorrowAgreementBean) getIntent().getSerializableExtra("borrowBean");
        //借钱用途
        String loanUse = getIntent().getStringExtra("loanUse");
        // Passed through unchanged as the blackBox parameter of the draw request.
        String blackBox = getIntent().getStringExtra("blackBox");
        //银行卡
        String accountNo = getIntent().getStringExtra("accountNo");
        changeTime(bankId, password, dataBean, loanUse, blackBox, borrowBean, accountNo);

    }

    // 等待放款数据
    public void changeTime(int bankId, String password, TrialDrawCashApply.DataBean dataBean, String loanUse, String blackBox, BorrowAgreementBean borrowBean, String accountNo) {
        // Runs once per subscription on an io thread because of subscribeOn. The task is scheduled
        // with no delay and a 1000 ms period, so the first value arrives at once.
        mSubscription = Observable.<Integer>create(subscriber -> {
            time = 15;
            WaitCountdownTask timerTask = new WaitCountdownTask(WaitActivity.this, subscriber);
            mTimer = new Timer();
            mTimer.schedule(timerTask, 0, 1000);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // mTvTime is null once the view binding's unbind has cleared it. A tick
                    // arriving after that only cancels the timer.
                    if (mTvTime != null) {
                        // Negative values match neither branch and are ignored.
                        if (integer.intValue() > 0) {
                            mTvTime.setEnabled(false);
                            // For example, a value of 12 is shown as "12 DETIK".
                            mTvTime.setText(String.valueOf(integer) + " DETIK");
                        } else if (integer.intValue() == 0) {
                            mTvTime.setEnabled(true);
                            // Stops the subscription and timer before the request, so no further
                            // ticks reach this handler while the draw is in flight.
                            unsubscribe();
                            if (allowRequest) {
                                getLoanData(accountNo, bankId, password, dataBean, loanUse, blackBox, borrowBean);
                            }
                        }
                    } else {
                        mTimer.cancel();
                    }
                }, e -> {
                    // Errors are only logged, and no draw request is sent from this path.
                    FileLogger.logConsole(e.getLocalizedMessage());
                });
    }

    /**
     * Posts the cash-draw request and routes on the response code. resultCode1010 goes on to
     * queryPdfFilePath, resultCode1011 logs out, resultCode1030 shows the password tip and closes,
     * resultCode1040 opens BorrowFailActivity, and any other code shows the server message and
     * closes. Transport errors go to mError.
     */
    public void getLoanData(String accountNo, int bankId, String password, TrialDrawCashApply.DataBean dataBean, String loanUse, String blackBox, BorrowAgreementBean borrowBean) {
        allowRequest = false;
        String token = SessionStore.getToken();
        String payPassword = Md5Util.md5(password);
        // dataBean must be present in the launching intent, since its term day and principal type
        // are read without a null check.
        int termDay = dataBean.getTermDay();
        String principalType = dataBean.getPrincipalType();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        // This raw map mixes value types: termCnt (always 1) and termDay are sent as integers, and
        // the rest as strings.
        Map params = new HashMap();
        params.put("payPassward", payPassword);
        params.put("bankId", String.valueOf(bankId));
        params.put("termCnt", 1);
        params.put("termDay", termDay);
        params.put("principalType", principalType);
        params.put("loanUse", loanUse);
        params.put("blackBox", blackBox);
        ApiClient.getInstance().drawCashApply(token, params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    // The waiting dialog is hidden before any branch, so every outcome starts with
                    // it closed.
                    hideWaitingDialog();
                    if (response.getCode() == AppConstants.resultCode1010) {
                        // 请求成功
                        AnalyticsTracker.getInstance().logWitingPageSuccess();
                        // The agreement PDF is generated before the success page opens. This
                        // activity stays open until that call answers.
                        queryPdfFilePath(dataBean, loanUse, borrowBean, accountNo);
                    } else if (response.getCode() == AppConstants.resultCode1011) {
                        // Token 过期 重新登录
                        LoginOut();
                    } else if (response.getCode() == AppConstants.resultCode1030) {
                        // The draw response is passed straight to showTipDialog, so it must be a
                        // PassWordErrorResponse.
                        showTipDialog(response);
                        finish();
                        AnalyticsTracker.getInstance().logBorrowMoneyPasswordFail();
                    } else if (response.getCode() == AppConstants.resultCode1040) {
                        // 借款失败
                        startActivity(new Intent(this, BorrowFailActivity.class));
                        finish();
                    } else {
                        AnalyticsTracker.getInstance().logWitingPageFail();
                        AppUtil.showMessage(response.getMsg());
                        finish();
                    }
                }, this::mError);
    }

    // 生成借款协议文件
    public void queryPdfFilePath(TrialDrawCashApply.DataBean dataBean, String loanUse, BorrowAgreementBean borrowBean, String accountNo) {
        // One comma-joined string in a fixed order: number, session phone, customer name, KTP,
        // jiebank, jieaccount, benjin, guanlicash, two literal now values, puttime, lixi,
        // repaymoney, name and a final now. Values are joined without escaping, so only their
        // position tells them apart. borrowBean must be present in the intent.
        String paramsStr = borrowBean.getNumber() + "," + SessionStore.getPhone() + ","
                + SessionStore.getCustName() + "," + SessionStore.getKtp() + ","
                + borrowBean.getJiebank() + "," + borrowBean.getJieaccount() + "," + borrowBean.getBenjin() + ","
                + borrowBean.getGuanlicash() + ",now,now," + borrowBean.getPuttime() + ","
                + borrowBean.getLixi() + "," + borrowBean.getRepaymoney() + "," + borrowBean.getName() + ",now";
        String token = SessionStore.getToken();
        // A second waiting dialog covers the PDF call, because the draw call's dialog was already
        // hidden.
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map params = new HashMap();
        params.put("templateId", 2);
        params.put("fileName", "borrow");
        params.put("paramsStr", paramsStr);
        ApiClient.getInstance().queryPdfFilePath(token, params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    hideWaitingDialog();
                    if (response.getCode() == AppConstants.resultCode1010) {
                        // 请求成功
                        Intent intent = new Intent(this, BorrowSuccessActivity.class);
                        // The draw data, loan use and account number go on to the success page;
                        // the agreement bean is not forwarded.
                        intent.putExtra("data", dataBean);
                        intent.putExtra("loanUse", loanUse);
                        intent.putExtra("accountNo", accountNo);
                        startActivity(intent);
                        finish();
                    } else if (response.getCode() == AppConstants.resultCode1011) {
                        // Token 过期 重新登录
                        LoginOut();
                    } else {
                        // Any other code logs the analytics event, shows the server message and
                        // closes without opening the success page.
                        AnalyticsTracker.getInstance().logLoanSuccessAlt();
                        AppUtil.showMessage(response.getMsg());
                        finish();
                    }
                }, this::mError);
    }

    public void showTipDialog(PassWordErrorResponse response) {
        if (tipDialog == null) {
            tipDialog = new ShowDialog();
        }
        // The data is turned into text with + "", so null data appears as "null" in the tip.
        String text = getString(R.string.check_pay_pw_tip, response.getData() + "");
        tipDialog.showmTipDialog(this, R.drawable.remind_img, text);
    }

    public void closeDialog() {
        // Does nothing if showTipDialog has never run.
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
    }


    /**
     * Consumes every key, back included, by returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown, so the timer thread does not keep emitting after the activity is
        // gone.
        unsubscribe();
    }

    /**
     * Each part is nulled after it is stopped, so later calls skip it. This is why it can run both
     * at zero and again in onDestroy.
     */
    public void unsubscribe() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}

/*
 * Runs a countdown while a liveness check, identified by imgId, is processed, and opens the
 * pay-password reset page once the check passes. initData reads imgId and starts changeTime in
 * stage 1; a Timer task feeds countdown values into an Rx stream handled on the main thread. At
 * 80, 40 and 20, queryFaceComparisonDuringCountdown polls without stopping the countdown. At zero,
 * phase becomes 2 and queryFaceComparisonByImgId polls once more. A failed final poll restarts the
 * countdown as stage 2 the first time and shows a customer-service dialog the second time.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.base.BaseActivity;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.ui.listener.WaitLiveResultCountdownTask;
import app.ui.listener.WaitLiveResultDialogListener;
import app.util.AppUtil;
import app.util.FileLogger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import rx.schedulers.Schedulers;

/**
 * description ：等待活检结果
 */

public class WaitLiveResultActivity extends BaseActivity {


    /**
     * Subscription to the countdown stream, released by unsubscribe.
     */
    public Subscription mSubscription;
    /**
     * Runs the countdown task once a second; unsubscribe cancels it, and so does a tick after the
     * text view is gone.
     */
    public Timer mTimer;
    /**
     * Reset to 120 before the stage-2 countdown starts.
     */
    public int time = 120;
    public boolean allowRequest = true;
    /**
     * Kept so the stage-2 restart reuses the same image id.
     */
    public String mImgId;
    /**
     * 1 for the first countdown and 2 after a restart. It decides whether a failed final poll
     * restarts or shows the failure dialog.
     */
    public int stage;
    /**
     * The failure branches of the final poll act only in phase 2. Each mid-countdown poll sets it
     * back to 1.
     */
    public int phase = 1; // 1 = 倒计时中途查询活体结果, 2 = 倒计时结束后查询活体结果
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    /**
     * Created on first use by showTipDialog and reused afterwards.
     */
    public ShowDialog tipDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_live_result;
    }

    @Override
    public void initData() {
        super.initData();
        mToolbarNavigation.setVisibility(View.GONE);
        String imgId = getIntent().getStringExtra("imgId");
        // Stage 1 marks the first countdown, so a failed final result can still restart it once.
        changeTime(imgId, 1);
    }

    // 倒计时等待活体结果
    public void changeTime(String imgId, int stage) {
        mImgId = imgId;
        this.stage = stage;
        // Runs on an io thread because of subscribeOn. The task is scheduled with no delay and a
        // 1000 ms period, so the first value arrives at once.
        mSubscription = Observable.<Integer>create(subscriber -> {
            WaitLiveResultCountdownTask timerTask = new WaitLiveResultCountdownTask(this, subscriber);
            mTimer = new Timer();
            mTimer.schedule(timerTask, 0, 1000);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // mTvTime is null once the binding's unbind has cleared it. A tick arriving
                    // after that only cancels the timer.
                    if (mTvTime != null) {
                        FileLogger.debug("time-----    :   " + String.valueOf(integer));
                        if (integer.intValue() > 0) {
                            mTvTime.setText(String.valueOf(integer) + " DETIK");
                            // 剩余 80、40、20 秒时查询活体结果，通过则直接跳转重置支付密码页面
                            if (integer.intValue() == 20 || integer.intValue() == 40 || integer.intValue() == 80) {
                                queryFaceComparisonDuringCountdown(imgId);// 查询活体结果
                            }
                        } else if (integer.intValue() == 0) {
                            // The ticks stop before the final poll, so no further values reach
                            // this handler while it runs.
                            unsubscribe();
                            phase = 2;
                            queryFaceComparisonByImgId(imgId);// 查询活体结果
                        }
                    } else {
                        mTimer.cancel();
                    }
                }, e -> {
                    // Errors are only logged, and no poll is sent from this path.
                    FileLogger.logConsole(e.getLocalizedMessage());
                });
    }

    /**
     * 查询活体检测结果（倒计时中途查询）
     */
    public void queryFaceComparisonDuringCountdown(String imgId) {
        allowRequest = false;
        phase = 1;
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map params = new HashMap();
        params.put("imgId", imgId);
        ApiClient.getInstance().queryFaceComparisonByImgId(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    hideWaitingDialog();
                    int code = response.getCode();
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        if (response.getData().getIsPass() == 1) {
                            // 跳转到重置支付密码页面
                            Intent intent = new Intent(this, SetTransactionPwActivity.class);
                            intent.putExtra("from", "modifyPayPasswordByforget");
                            jumpToActivity(intent);
                            // Finishing leads to onDestroy, which stops the countdown still
                            // running behind this poll.
                            finish();
                        }
                    } else if (code == AppConstants.resultCode1011) {
                        // Token 过期 重新登录
                        LoginOut();
                    }
                }, this::mError);
    }

    /**
     * 查询活体检测结果
     */
    public void queryFaceComparisonByImgId(String imgId) {
        allowRequest = false;
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map params = new HashMap();
        params.put("imgId", imgId);
        ApiClient.getInstance().queryFaceComparisonByImgId(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    hideWaitingDialog();
                    int code = response.getCode();
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        if (response.getData().getIsPass() == 1) {
                            // 跳转到重置支付密码页面
                            Intent intent = new Intent(this, SetTransactionPwActivity.class);
                            intent.putExtra("from", "modifyPayPasswordByforget");
                            jumpToActivity(intent);
                            finish();
                        } else {
                            if ((stage == 1) && (phase == 2)) {
                                time = 120; unsubscribe();
                                // Starts a fresh timer and subscription with stage 2, so the next
                                // failed final poll shows the dialog instead of restarting again.
                                changeTime(mImgId, 2);
                            } else if ((stage == 2) && (phase == 2)) {
                                showTipDialog();
                            }
                        }
                    } else if (code == AppConstants.resultCode1011) {
                        // Token 过期 重新登录
                        LoginOut();
                    } else {
                        if ((stage == 1) && (phase == 2)) {
                            time = 120;
                            unsubscribe();
                            changeTime(mImgId, 2);
                        } else if ((stage == 2) && (phase == 2)) {
                            showTipDialog();
                        }
                    }
                }, this::mError);
    }


    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any failure dialog still showing is dismissed as the activity goes away.
        closeDialog();
        unsubscribe();
    }

    /**
     * Each part is nulled after it is stopped, so the repeated calls at zero, on restart, before
     * the dialog and in onDestroy skip what is already stopped.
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

    /**
     * 显示提示dialog
     */
    public final void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = new ShowDialog();
        }
        // The countdown stops before the failure dialog appears, so no ticks or polls run behind
        // it. WaitLiveResultDialogListener handles the two buttons.
        unsubscribe();
        // 联系客服
        tipDialog.showCustomDialog4(this, R.drawable.live_fail_img, "Identifikasi gagal", "tidak dapat mengubah kata sandi transaksi", "Batalkan", "Kontak layanan pelanggan", new WaitLiveResultDialogListener(this));
    }

    public void closeDialog() {
        // Does nothing if showTipDialog has never run.
        if (tipDialog != null)
            tipDialog.dismissDialog();
    }

}

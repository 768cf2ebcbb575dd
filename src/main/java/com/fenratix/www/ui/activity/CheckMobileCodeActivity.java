/*
 * Verifies the signed-in user's phone with an SMS code as the step before changing the transaction
 * password. sendCode asks the server to text a code to the number shown, which initView took from
 * the session. On success it starts a 120-second countdown that locks the send button, and it
 * shows a success tip. nextStep sends the phone number and a 5-character code for checking and
 * opens ModifyTransactionPwActivity on success. The countdown is a Timer whose task feeds an Rx
 * subscription; both live in fields and are torn down together by unsubscribe, either when the
 * count reaches zero or in onDestroy.
 */
package com.fenratix.www.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.base.BaseActivity;
import com.fenratix.www.widget.CodeView;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.ui.listener.CheckMobileCodeCountdownTask;
import app.util.AppUtil;
import app.util.FileLogger;
import app.util.ToastUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import rx.schedulers.Schedulers;

public class CheckMobileCodeActivity extends BaseActivity {
    @BindView(R.id.tvPhone)
    public TextView mTvPhone;
    @BindView(R.id.codeview)
    public CodeView mCodeview;
    @BindView(R.id.btnSendCode)
    public Button mBtnSendCode;
    @BindView(R.id.btnContinue)
    public Button mBtnContinue;
    /**
     * Set to 120 each time a countdown starts; it is public so the countdown task, which is given
     * this activity, can use it.
     */
    public int time = 0;  // 倒计时 剩余的秒数
    public ShowDialog tipDialog;
    /**
     * mTimer and mSubscription are replaced by each startCountdown and set back to null by
     * unsubscribe.
     */
    public Timer mTimer;
    public Subscription mSubscription;
    /**
     * Follows the send button's enabled state during the countdown.
     */
    public boolean sendEnabled = true;
    @BindView(R.id.vLinePhone)
    public View mVLinePhone;

    @Override
    public void initListener() {
        super.initListener();
        mBtnContinue.setOnClickListener(V->
               nextStep() );
        mBtnSendCode.setOnClickListener(V->{
            sendCode();
        });

    }

    @Override
    public void initView() {
        super.initView();
        // The number shown here is the one sendCode later reads back and sends.
        mTvPhone.setText(SessionStore.getPhone());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_mobile_code;
    }


    /**
     * The send button stays disabled while the count is above zero, which keeps a second countdown
     * from being started through the UI.
     */
    public final void startCountdown() {

        mSubscription = Observable
                .create((Observable.OnSubscribe<Integer>)
                        subscriber -> {
                            // Because of subscribeOn, this body runs on an io thread, so the Timer
                            // is created there. The task is handed the subscriber and emits the
                            // tick values through it.
                            time = 120;
                            // 倒计时
                            CheckMobileCodeCountdownTask checkMobileCodeCountdownTask = new CheckMobileCodeCountdownTask(CheckMobileCodeActivity.this, subscriber);
                            mTimer = new Timer();
                            // Delay 0 and period 1000 ms: the first tick runs at once, then one
                            // per second on the Timer's own thread.
                            mTimer.schedule(checkMobileCodeCountdownTask, 0, 1000);

                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    // Ticks are observed on the main thread. If the button field has already been
                    // cleared, the Timer is stopped instead.
                    if (mBtnSendCode != null) {
                        // A positive value such as 87 shows the kirim_ulang text followed by "87s"
                        // and keeps the button disabled. Zero ends the countdown and restores the
                        // button; negative values change nothing.
                        if (value > 0) {
                            mBtnSendCode.setText(getString(R.string.kirim_ulang) + String.valueOf(value) + "s");
                            mBtnSendCode.setEnabled(false);
                            sendEnabled = false;

                        } else if (value == 0) {
                            // Stops the timer and the subscription first, so no further ticks
                            // arrive after the button is reset.
                            unsubscribe();
                            mBtnSendCode.setText(AppUtil.getString(R.string.kode_verifikasi));
                            mBtnSendCode.setEnabled(true);
                            sendEnabled = true;
                        }
                    } else
                        mTimer.cancel();
                }, throwable -> {
                    // Countdown errors are only logged to the console, and the button is left in
                    // its current state.
                    FileLogger.logConsole(throwable.getLocalizedMessage());
                });

    }

    public void nextStep() {
        String code = mCodeview.getPhoneCode();
        String mobile = SessionStore.getPhone();

        // Only a code of exactly 5 characters is sent; "1234", for example, shows the
        // incorrect-code toast without making a request.
        if (code.length() == 5) {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("code", code);
            showWaitingDialog(AppUtil.getString(R.string.please_wait));
            ApiClient.getInstance().checkVerificationCode(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                                int result = response.getCode();
                                // Hidden before branching, so the dialog does not stay over the
                                // next screen or the message.
                                hideWaitingDialog();

                                if (result == AppConstants.resultCode1010) {
                                    jumpToActivity(ModifyTransactionPwActivity.class);
                                } else if (result == AppConstants.resultCode1011) {
                                    // resultCode1011 ends the session through LoginOut.
                                    LoginOut();
                                } else
                                    AppUtil.showMessage(response.getMsg());
                            }, this::mError);
        } else {
            ToastUtil.showMessage(this, getString(R.string.verification_code_is_incorrect));

        }


    }


    public void sendCode() {
        String countryCode = SessionStore.getCountryCode();
        String phone = mTvPhone.getText().toString().trim();
        // If no phone number is shown, the method returns silently, with no request and no dialog.
        if (phone.isEmpty())
            return;
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("countryCode", countryCode);
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        ApiClient.getInstance().getVerificationCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            int result = response.getCode();
                            hideWaitingDialog();

                            if (result == AppConstants.resultCode1010) {
                                // The countdown starts only on resultCode1010; any other code
                                // shows the failure tip plus the server message.
                                startCountdown();
                                setCodeStatus(0);
                            } else {
                                setCodeStatus(1);
                                AppUtil.showMessage(response.getMsg());
                            }
                        }
                        , this::mError);
    }

    /**
     * 0 picks the sent-successfully text and image, and any other value picks the failure pair.
     * One ShowDialog instance is reused for both.
     */
    public void setCodeStatus(int code) {
        String text = AppUtil.getString(R.string.kode_verifikasi_sms_verifikasi_gagal);
        int img;
        if (code == 0) {
            text = AppUtil.getString(R.string.kode_verifikasi_berhasil_dikirim);
            img = R.drawable.upload_success;
        } else {
            text = AppUtil.getString(R.string.kode_verifikasi_sms_verifikasi_gagal);
            img = R.drawable.verification_code_error;
        }
        if (tipDialog == null) {
            tipDialog = new ShowDialog();
        }
        if (tipDialog != null) {
            tipDialog.showmTipDialog(this, img, text);
        }
    }


    /**
     * Can be called more than once: each field is set to null after it is released, so later calls
     * do nothing.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown before the views are released.
        unsubscribe();
        closeDialog();
    }

    public void closeDialog() {
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
    }
}

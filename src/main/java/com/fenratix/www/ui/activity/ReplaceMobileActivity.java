/*
 * Lets a logged-in user change their mobile number. The user types the new number and asks for a
 * code, which starts a 120-second countdown on the send button. The user then submits the
 * 5-character code from the code view together with the number. Both requests send the number
 * without a leading zero. On success the stored login info is updated with the new number and the
 * screen hands over to RealNameActivity. The countdown is run by a Timer and an Rx subscription
 * that unsubscribe releases.
 */
package com.fenratix.www.ui.activity;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity;
import com.fenratix.www.widget.CodeView;

import app.ui.listener.ReplaceMobileTextWatcher;
import app.ui.listener.ReplaceMobileCountdownTask;
import app.util.AppUtil;
import app.util.FileLogger;
import app.util.ToastUtil;
import app.session.SessionStore;
import app.constants.AppConstants;
import app.api.ApiClient;

import rx.Observable;
import rx.Subscription;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class ReplaceMobileActivity extends BaseActivity {

    @BindView(R.id.etPhone)
    public EditText mEtPhone;

    @BindView(R.id.btnSendCode)
    public Button mBtnSendCode;

    @BindView(R.id.vLinePhone)
    public View mVLinePhone;

    @BindView(R.id.codeview)
    public CodeView mCodeview;

    @BindView(R.id.btnContinue)
    public Button mBtnContinue;


    /**
     * The watcher receives this activity. checkPhoneText gives classes outside this one access to
     * hasPhoneText.
     */
    public TextWatcher textWatcher = new ReplaceMobileTextWatcher(this);

    public static boolean checkPhoneText(ReplaceMobileActivity activity) {
        return activity.hasPhoneText();
    }

    /**
     * True when the field holds anything besides whitespace. For example, "  " gives false and "
     * 08 " gives true.
     */
    public final boolean hasPhoneText() {

        int phoneLength = mEtPhone.getText().toString().trim().length();

        if (phoneLength > 0) {
            return true;
        } else {
            return false;
        }

    }

    public Subscription mSubscription;
    public Timer mTimer;
    /**
     * Reset to 120 each time a countdown starts.
     */
    public int time = 0;

    public final void startCountdown() {
        // Any earlier countdown is stopped first, so two timers never drive the button at once.
        unsubscribe();

        mSubscription = Observable.<Integer>create(aSubscriber -> {
            time = 120;
            ReplaceMobileCountdownTask timerTask = new ReplaceMobileCountdownTask(ReplaceMobileActivity.this, aSubscriber);
            mTimer = new Timer();
            // The task fires at once and then every 1000 ms on the timer's own thread. Its values
            // reach the callback below on the main thread through observeOn.
            mTimer.schedule(timerTask, 0, 1000);

            //这里首先使用OnSubscribe接口创建Observable
            //并通过aSubscriber，将数据传送出去
        })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(integer -> {

                    // After the views are unbound the button is null, and only the timer is
                    // stopped.
                    if (mBtnSendCode != null) {
                        if (integer > 0) {   //如果传递过来的值大于0则每隔一秒改变Button的显示文字
                            mBtnSendCode.setEnabled(false);
                            // For example, a value of 45 shows the kirim_ulang text followed by
                            // "45s", and the button cannot be tapped.
                            mBtnSendCode.setText(getString(R.string.kirim_ulang) + String.valueOf(integer) + "s");
                        }

                        if (integer == 0) {  //如果等于0，则改变Button的显示文字
                            // The countdown is over, so the subscription and timer are released
                            // before the button is enabled again.
                            unsubscribe();   //取消订阅
                            mBtnSendCode.setEnabled(true);
                            mBtnSendCode.setText(AppUtil.getString(R.string.kode_verifikasi));
                        }
                    } else {
                        mTimer.cancel();
                    }
                }, throwable -> {    //异常处理

                    FileLogger.logConsole(throwable.getLocalizedMessage());
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_replace_mobile;
    }

    @Override
    public void initView() {
        super.initView();

        setToolbarTitle(AppUtil.getString(R.string.ubah_no_handphone));
    }

    @Override
    public void initListener() {
        super.initListener();
        mEtPhone.addTextChangedListener(textWatcher);
        mEtPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mVLinePhone.setBackgroundColor(AppUtil.getColor(R.color.color_fe5900));
            } else {
                mVLinePhone.setBackgroundColor(AppUtil.getColor(R.color.line));
            }
        });


        mBtnSendCode.setOnClickListener(v -> sendCode());
        mBtnContinue.setOnClickListener(v -> nextStep());

    }

    public void nextStep() {
        String typedPhone = mEtPhone.getText().toString().trim();
        // Without its leading zero, like sendCode, so the change names the number the code went to.
        String newPhone = typedPhone.startsWith("0") ? typedPhone.substring(1, typedPhone.length()) : typedPhone;
        String codeVerifyNo = mCodeview.getPhoneCode().toString().trim();

        // The code must be exactly 5 characters after trimming. Any other length is rejected
        // locally without a request.
        if (codeVerifyNo.length() == 5) {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", newPhone);
            map.put("code", codeVerifyNo);
            showWaitingDialog(AppUtil.getString(R.string.please_wait));
            ApiClient.getInstance()
                    .replaceMobile(SessionStore.getToken(), map)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                                int code = response.getCode();
                                hideWaitingDialog();
                                if (code == AppConstants.resultCode1010) {
                                    // Only the phone number changes. The id, token and customer
                                    // name are written back from what is already stored.
                                    SessionStore.saveLoginInfo(SessionStore.getId(), newPhone, SessionStore.getToken(), SessionStore.getCustName());
                                    AppUtil.showMessage(AppUtil.getString(R.string.berhasil));
                                    // RealNameActivity is made again below this screen, so it shows the new number.
                                    jumpToActivityAndClearTop(RealNameActivity.class);
                                    finish();
                                } else if (code == AppConstants.resultCode1011) {
                                    // 1011 ends the session, and the user is logged out.
                                    LoginOut();
                                } else {
                                    AppUtil.showMessage(response.getMsg());
                                }
                            }
                            , this::mError);
        } else {
            ToastUtil.showMessage(this, getString(R.string.verification_code_is_incorrect));
        }
    }

    public void sendCode() {
        String phone = mEtPhone.getText().toString().trim();


        if (phone.isEmpty() || phone == null) {
            ToastUtil.showMessage(this, getString(R.string.masukkan_no));
        } else {
            // Sent without its leading zero, as the other screens send the number, next to the stored country code.
            if (phone.startsWith("0")) {
                // For example, "08123456" is sent as "8123456".
                phone = phone.substring(1, phone.length());
            }
            String countryCode = SessionStore.getCountryCode();

            Map<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("countryCode", countryCode);
            ApiClient.getInstance()
                    .getVerificationCode(map)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                                int code = response.getCode();
                                hideWaitingDialog();
                                if (code == AppConstants.resultCode1010) {
                                    // The countdown only starts once the server accepts the
                                    // request. A rejected request leaves the button enabled.
                                    startCountdown();
                                } else {
                                    AppUtil.showMessage(response.getMsg());
                                }
                            }
                            , this::mError);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so it does not keep emitting after the screen is gone.
        unsubscribe();
    }

    /**
     * Can be called more than once, because each reference is nulled after release and later calls
     * find nothing to do. It is reached from the start and the end of the countdown and from onDestroy.
     */
    public void unsubscribe() {


        if (mSubscription != null) {
            mSubscription.unsubscribe(); //RxJava取消订阅操作
            mSubscription = null;
        }


        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

}

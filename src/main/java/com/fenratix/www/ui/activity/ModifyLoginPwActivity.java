/*
 * Lets a user confirm their phone number with an SMS code before setting a new login password.
 * Tapping the send button calls checkRegister, which validates the number and asks the server
 * whether it is registered. A registered number goes on to sendCode, and a successful send starts
 * a 120-second countdown that disables the button. Tapping Continue calls nextStep, which checks
 * the number again, requires a 5-character code and, once the server accepts it, opens
 * SetLoginPw2Activity. The countdown's Timer and Subscription are shared fields that unsubscribe
 * releases, both on restart and in onDestroy.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.base.BaseActivity;
import com.fenratix.www.widget.CodeView;

import app.ui.listener.ModifyLoginPwCountdownTask;
import app.ui.listener.ModifyLoginPwRegisterListener;
import app.ui.listener.ModifyLoginPwTextWatcher;
import app.util.ToastUtil;
import app.util.AppUtil;
import app.util.FileLogger;

import app.constants.AppConstants;
import app.session.SessionStore;
import app.api.ApiClient;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import rx.schedulers.Schedulers;

public class ModifyLoginPwActivity extends BaseActivity {

    @BindView(R.id.codeview)
    public CodeView mCodeview;
    @BindView(R.id.btnSendCode)
    public Button mSendCode;
    @BindView(R.id.btnContinue)
    public Button mBtnContinue;
    @BindView(R.id.etPhone)
    public EditText mEtPhone;
    @BindView(R.id.vLinePhone)
    public View mVLinePhone;
    /**
     * Read from the "from" extra in initView; "login" locks the phone field, and nextStep passes
     * the value on to the next screen.
     */
    public String fromPage;
    /**
     * mTimer and mSubscription belong to the running countdown and are cleared together by
     * unsubscribe.
     */
    public Timer mTimer;
    public Subscription mSubscription;
    public ShowDialog dialog;
    /**
     * Set to 120 each time a countdown starts; the countdown task receives this activity.
     */
    public int time = 0;
    /**
     * False while the countdown shows remaining seconds and true again once it reaches 0;
     * getSendCodeFlag exposes it.
     */
    public boolean sendCodeAllowed= true;

    @Override
    public int getLayoutId() {

        return R.layout.activity_modify_login_pw;
    }

    @Override
    public void initListener() {
        super.initListener();
        // phoneWatcher is a field initializer, so it already exists when this listener is
        // registered.
        mEtPhone.addTextChangedListener(phoneWatcher);
        mBtnContinue.setOnClickListener(v -> nextStep(fromPage));
        // On focus, clears the hint and highlights the underline. On blur, restores the line
        // colour and puts the hint back only if the field is empty.
        mEtPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtPhone.setHint("");
                mVLinePhone.setBackgroundColor(AppUtil.getColor(R.color.color_fe5900));
            } else {
                mVLinePhone.setBackgroundColor(AppUtil.getColor(R.color.line));
                if (mEtPhone.getText().length() == 0) {
                    mEtPhone.setHint(AppUtil.getString(R.string.phone_number_hint));
                }
            }
        });

        mSendCode.setOnClickListener(v -> {
            // During a countdown the button is disabled, so the request chain only starts when no
            // countdown is showing seconds.
            if(mSendCode.isEnabled()){
                checkRegister();
            }
        });
    }

    /**
     * Built with this activity so the watcher can reach its views and flags.
     */
    public TextWatcher phoneWatcher = new ModifyLoginPwTextWatcher(this);

    /**
     * Needs more than 6 trimmed characters, so "0812345" (7) passes and "123456" fails, although
     * checkRegister accepts 6.
     */
    public final boolean isPhoneNumberValid() {
        String phone = mEtPhone.getText().toString().trim();
        return (phone.length() > 6);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribe();
        closeDialog();
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.ubah_kata_sandi_login));
        Intent intent = getIntent();
        // Callers must supply a "from" extra, because getStringExtra returns null without it and
        // the equals call below would then throw.
        fromPage = intent.getStringExtra("from");
        if(fromPage.equals("login")){
            // From the login screen the number prefilled from the session cannot be edited.
            mEtPhone.setFocusable(false);
            mEtPhone.setFocusableInTouchMode(false);
            mEtPhone.setOnClickListener(null);
        }
        mEtPhone.setText(SessionStore.getPhone());
    }

    // 120-second resend countdown, ticking once per second
    public final void startCountdown() {
        // Every start resets time to 120. The timer has zero delay and a 1000 ms period, so the
        // first tick is immediate. An earlier countdown's timer is stopped first.
        unsubscribe();
        // The create body runs on an io thread, where the Timer task pushes counts into the
        // emitter; the subscriber below handles them on the main thread.
        mSubscription = Observable.<Integer>create(e -> {
            time = 120;
            ModifyLoginPwCountdownTask countdownTask = new ModifyLoginPwCountdownTask(ModifyLoginPwActivity.this, e);
            mTimer = new Timer();
            mTimer.schedule(countdownTask, 0, 1000);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            // mSendCode is null once the views are unbound, so only the timer is cancelled.
            if (mSendCode != null) {
                if (integer > 0) {
                    // For example, a count of 45 shows the resend label followed by "45s".
                    mSendCode.setText(getString(R.string.kirim_ulang)+String.valueOf(integer)+"s");

                    mSendCode.setEnabled(false);
                    sendCodeAllowed = false;
                } else if (integer == 0) {
                    unsubscribe();

                    mSendCode.setText(AppUtil.getString(R.string.kode_verifikasi));
                    mSendCode.setEnabled(true);
                    sendCodeAllowed = true;
                }
            } else {
                mTimer.cancel();
            }
        }, e -> FileLogger.logConsole(e.getLocalizedMessage()));
    }

    /**
     * Reached from checkRegister once the server reports the number as registered; sends the
     * number together with the session's country code.
     */
    public void sendCode() {
        String countrycode = SessionStore.getCountryCode();
        String phone = mEtPhone.getText().toString().trim();
        // Sent without its leading zero, like the phone checkRegister and nextStep send.
        if (phone.startsWith("0")) {
            phone = phone.substring(1, phone.length());
        }
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        params.put("countryCode", countrycode);
        ApiClient.getInstance().getVerificationCode(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int code = response.getCode();
                    hideWaitingDialog();

                    // Only resultCode1010 starts the countdown and shows the success tip; any
                    // other code shows the failure tip and the server's message.
                    if (code == AppConstants.resultCode1010) {
                        startCountdown();
                        setCodeStatus(0);
                    } else {
                        setCodeStatus(1);
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }
    /**
     * Accepts 6 to 14 trimmed characters. The leading zero is removed only after the length
     * checks, so "0812345678" passes as 10 characters and is sent as "812345678".
     */
    public void checkRegister() {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            AppUtil.showMessage(AppUtil.getString(R.string.phone_not_empty));
            return;
        } else if (phone.length() < 6) {
            AppUtil.showMessage(AppUtil.getString(R.string.correct_mobile_number));
            return;
        } else if (phone.length() > 14) {
            AppUtil.showMessage(AppUtil.getString(R.string.correct_mobile_number));
            return;
        } else if (phone.startsWith("0")) {
            phone = phone.substring(1, phone.length());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        ApiClient.getInstance().checkRegister(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int code = response.getCode();
                    hideWaitingDialog();
                    // resultCode1023 chains straight into sendCode, and resultCode1022 offers
                    // registration through a dialog.
                    if (code == AppConstants.resultCode1023) {
                        sendCode();
                    } else if (code == AppConstants.resultCode1022) {
                        showUnregisteredDialog();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }

    /**
     * Shares the single lazily created ShowDialog with setCodeStatus; the confirm listener
     * receives this activity.
     */
    public final void showUnregisteredDialog() {
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        dialog.showCustomDialog(ModifyLoginPwActivity.this, "Perhatian", "Nomor telepon tidak terdaftar, masuk untuk mendaftar sekarang.",
                AppUtil.getString(R.string.batal), AppUtil.getString(R.string.konfirmasi),new ModifyLoginPwRegisterListener(this));
    }

    public void closeDialog() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    public boolean getSendCodeFlag() {
        return sendCodeAllowed;
    }

    /**
     * Status 0 shows the success message and icon; any other value shows the failure pair.
     */
    public void setCodeStatus(int status) {
        String message;
        int icon;
        if (status == 0) {
            message = AppUtil.getString(R.string.kode_verifikasi_berhasil_dikirim);
            icon = R.drawable.upload_success;
        } else {
            message = AppUtil.getString(R.string.kode_verifikasi_sms_verifikasi_gagal);
            icon = R.drawable.verification_code_error;
        }
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        if (dialog != null) {
            dialog.showmTipDialog(this, icon, message);
        }
    }

    /**
     * Repeats checkRegister's phone validation, then requires the CodeView entry to be exactly 5
     * characters, for example "12345"; any other length only shows a toast.
     */
    public void nextStep(String from) {
        String code = mCodeview.getPhoneCode();
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            AppUtil.showMessage(AppUtil.getString(R.string.phone_not_empty));
            return;
        } else if (phone.length() < 6) {
            AppUtil.showMessage(AppUtil.getString(R.string.correct_mobile_number));
            return;
        } else if (phone.length() > 14) {
            AppUtil.showMessage(AppUtil.getString(R.string.correct_mobile_number));
            return;
        } else if (phone.startsWith("0")) {
            phone = phone.substring(1, phone.length());
        }
        if (code.length() == 5) {
            Map<String, String> params = new HashMap<>();
            params.put("mobile", phone);
            params.put("code", code);
            showWaitingDialog(AppUtil.getString(R.string.please_wait));
            // phone is reassigned above, so an effectively final copy is needed for the lambda to
            // capture.
            String finalPhone = phone;
            ApiClient.getInstance().checkVerificationCode(params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        int resultCode = response.getCode();
                        hideWaitingDialog();
                        // On resultCode1010 the next screen gets the original "from" value and the
                        // number without its leading zero; resultCode1011 logs the user out.
                        if (resultCode == AppConstants.resultCode1010) {
                            Intent intent = new Intent(this, SetLoginPw2Activity.class);
                            intent.putExtra("from", from);
                            intent.putExtra("mobile", finalPhone);
                            jumpToActivity(intent);
                        } else if (resultCode == AppConstants.resultCode1011) {
                            LoginOut();
                        } else {
                            AppUtil.showMessage(response.getMsg());
                        }
                    }, this::mError);
        } else {
            ToastUtil.showMessage(ModifyLoginPwActivity.this, getString(R.string.verification_code_is_incorrect));
        }
    }
    /**
     * Checks and nulls each field, so the repeated calls from startCountdown, the zero tick and
     * onDestroy do no harm.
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

/*
 * Runs the phone sign-up screen: the user enters a phone number, requests an SMS code, types the
 * five-character code and an optional six-character invitation code, then moves on to
 * SetLoginPw1Activity. Sending a code first calls checkRegister and chains the SMS request through
 * RegisterSendCodeFunction; success shows a tip dialog and starts a countdown that keeps the send
 * button disabled until a zero arrives. Continuing checks the form, verifies a filled invitation
 * code with the server, then verifies the SMS code before opening the next screen. fromSource,
 * read from the launching intent, flows through all of these calls, and onDestroy stops the
 * countdown and dismisses the tip dialog.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.exception.ServerException;
import com.fenratix.www.ui.base.BaseActivity2;
import com.fenratix.www.widget.PassWoedText;
import com.trello.rxlifecycle.ActivityEvent;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.rx.RxBus;
import app.ui.listener.Placeholder;
import app.session.SessionStore;
import app.ui.listener.RegisterCheckedChangeListener;
import app.ui.listener.RegisterCountdownTask;
import app.ui.listener.RegisterPhoneTextWatcher;
import app.ui.listener.RegisterSendCodeFunction;
import app.ui.listener.RegisterVerifyCodeTextWatcher;
import app.util.AnalyticsTracker;
import app.util.AppUtil;
import app.util.FileLogger;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity2 {

    @BindView(R.id.page_title)
    public TextView mPageTitle;
    @BindView(R.id.etPhone)
    public EditText mEtPhone;
    @BindView(R.id.vLinePhone)
    public View mVLinePhone;
    @BindView(R.id.etVerifyCode)
    public PassWoedText mEtVerifyCode;
    @BindView(R.id.btnSendCode)
    public Button mBtnSendCode;
    @BindView(R.id.btnContinue)
    public Button mbtnContinue;
    @BindView(R.id.cb_service_agreement)
    public CheckBox mRbServiceAgreement;
    @BindView(R.id.service_agreement)
    public TextView mServiceAgreement;
    @BindView(R.id.ll_invitation_code)
    public View mlLInvitationCode;
    @BindView(R.id.invitation_code)
    public EditText mInvitationCode;
    @BindView(R.id.open_ll)
    public LinearLayout mOpenLl;
    @BindView(R.id.invitation_ll)
    public LinearLayout mInvitationLl;
    @BindView(R.id.open_iv)
    public ImageView mOpenIv;


    /**
     * Subscription of the running countdown; unsubscribe() clears it together with mTimer.
     */
    public Subscription mSubscription;
    /**
     * Set on an accepted tap of the send button; the continue button refuses to proceed while this
     * is false.
     */
    public boolean codeSent = false;
    /**
     * True while the invitation input is collapsed, meaning the next tap on mOpenLl expands it.
     */
    public boolean isOpen = true;
    public ShowDialog dialog;
    /**
     * Timer that drives the countdown task; it is created inside startCountdown and cancelled by
     * unsubscribe, or directly once the send button has been unbound.
     */
    public Timer mTimer;



    /**
     * Value of the "from" intent extra, 0 when absent. It is compared with
     * AppConstants.requestCodeFirst and requestCodeSecond and passed on to the send,
     * invitation-check and next-step calls.
     */
    public int fromSource = 0;
    public TextWatcher phoneWatcher = new RegisterPhoneTextWatcher(this);//手机号文本输入监听器
    public TextWatcher inviteCodeWatcher = new RegisterVerifyCodeTextWatcher(this);//邀请码文本输入监听器

    /**
     * Set to 120 each time a countdown starts, before the countdown task is scheduled.
     */
    public int time = 0;
    /**
     * Becomes 20 when sendCode is called for requestCodeSecond and 10 otherwise. It is assigned
     * before input validation, so it changes even when the send is rejected.
     */
    public int type = 0;

    /**
     * Follows the send button: false while the countdown shows positive numbers and true again at
     * zero; read through getSendCode.
     */
    public boolean sendCodeEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        super.initView();

        fromSource = getIntent().getIntExtra("from", 0);

        // Source values other than the two constants leave the button text and the invitation row
        // as the layout defines them.
        if (fromSource == AppConstants.requestCodeFirst) {

            AnalyticsTracker.getInstance().logRegisterStart();
            mbtnContinue.setText(AppUtil.getString(R.string.selanjutnya));
        } else if (fromSource == AppConstants.requestCodeSecond) {

            mbtnContinue.setText(AppUtil.getString(R.string.selanjutnya));
            mlLInvitationCode.setVisibility(View.GONE);//隐藏邀请码输入框
        }

        //订阅RxBus事件
        RxBus.RxBusBuilder builder = RxBus.builder(this);
        // Listens for bus events with code 16 and is tied to the DESTROY event, so the
        // subscription ends with the activity; each event makes the code input refresh itself.
        builder.setCode(16);
        builder.setActivityEvent(ActivityEvent.DESTROY);
        builder.setOnNext(busEvent -> {
            Placeholder placeholder = (Placeholder) busEvent.getContent();
            mEtVerifyCode.refresh();

        });
        builder.setOnError(throwable -> {
        });
        builder.create();

        styleAgreementText(); //设置服务条款文本样式
    }

    @Override
    public void initListener() {
        mEtPhone.addTextChangedListener(phoneWatcher);//手机号文本输入监听器
        mInvitationCode.addTextChangedListener(inviteCodeWatcher);//邀请码文本输入监听器

        //手机号编辑框焦点改变监听器
        mEtPhone.setOnFocusChangeListener((view, b) -> {
            // On focus the hint is cleared and the underline takes the highlight colour. On blur
            // the plain line colour returns, and the hint comes back only if the field is empty,
            // so typed text is never covered.
            if (b) {
                mEtPhone.setHint("");
                mVLinePhone.setBackgroundColor(AppUtil.getColor(R.color.color_fe5900));
            } else {
                mVLinePhone.setBackgroundColor(AppUtil.getColor(R.color.line));
                if (mEtPhone.getText().length() == 0) {
                    mEtPhone.setHint(AppUtil.getString(R.string.phone_number_hint));
                }
            }
        });


        mBtnSendCode.setOnClickListener(v -> {//发送验证码点击事件
            // codeSent becomes true as soon as the tap is accepted, before the server has
            // answered.
            if (mBtnSendCode.isEnabled()) {
                codeSent = true;
                sendCode(fromSource);
            }
        });
        mbtnContinue.setOnClickListener(v -> {//下一步
            // Proceeding needs both a valid form and an earlier send tap; any failure shows the
            // same incorrect-code message.
            if (isFormValid() && codeSent) {
                existInviteCode(fromSource);
            } else {
                AppUtil.showMessage(AppUtil.getString(R.string.verification_code_is_incorrect));
            }
        });


        mRbServiceAgreement.setOnCheckedChangeListener(new RegisterCheckedChangeListener(this));   //服务条款checkbox
        mServiceAgreement.setOnClickListener(v -> {//服务条款点击事件

            String url = getString(R.string.web_policy_url);
            // The page title passed to the web view is a fixed English string, not a resource.
            String title = "Privacy Policy";
            jumpToWebViewActivity(url, title);
        });

        //邀请码图标
        mOpenLl.setOnClickListener(v -> {
            // Each tap flips between expanded and collapsed, swapping the icon so that it shows
            // the action the next tap will take.
            if (isOpen) {
                mInvitationLl.setVisibility(View.VISIBLE);
                mOpenIv.setImageResource(R.drawable.close_img);
                isOpen = false;
            } else {
                mInvitationLl.setVisibility(View.GONE);
                mOpenIv.setImageResource(R.drawable.open_img);
                isOpen = true;

            }
        });

    }

    //设置服务条款文本样式
    public final void styleAgreementText() {
        // Colours the last 19 characters of the agreement text; for a 50-character text the span
        // covers indices 31 to 50. The text needs at least 19 characters for the start index to be
        // valid.
        SpannableStringBuilder style = new SpannableStringBuilder(mServiceAgreement.getText().toString());
        //设置文字颜色
        style.setSpan(
                new ForegroundColorSpan(AppUtil.getColor(R.color.color_FFFC520F)),
                mServiceAgreement.getText().length() - 19,
                mServiceAgreement.getText().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数start第三个参数end表示 指定样式的开始结束位置
        mServiceAgreement.setText(style);
    }


    //表单验证
    public final boolean isFormValid() {
        // Needs more than 6 trimmed phone characters (7 or more) and exactly 5 code characters,
        // read from PassWoedText.getPsw().
        int phoneCount = mEtPhone.getText().toString().trim().length();
        int verifyCount = mEtVerifyCode.getPsw().trim().length();
        return (phoneCount > 6 && verifyCount == 5);
    }

    //手机号长度是否大于6
    public static boolean checkPhoneValid(RegisterActivity activity) {
        // Static forwarder, so code that holds only the activity reference can run the same phone
        // check.
        return activity.isPhoneValid();
    }

    //手机号长度是否大于6
    public final boolean isPhoneValid() {
        int phoneCount = mEtPhone.getText().toString().trim().length();
        return phoneCount > 6;
    }

    public final void startCountdown() {
        // The create block runs on the IO scheduler. It sets time to 120, hands the subscriber to
        // a RegisterCountdownTask, and schedules that task at once and then every 1000 ms; the
        // emitted numbers are handled on the main thread.
        mSubscription = Observable.<Integer>create(subscriber -> {
            time = 120;
            RegisterCountdownTask task = new RegisterCountdownTask(this, subscriber);
            mTimer = new Timer();
            mTimer.schedule(task, 0, 1000);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // A null button means the views are already unbound, so only the timer is
                    // cancelled. For a positive value such as 45, the button is disabled and reads
                    // the resend_after text followed by 45s. At 0 the countdown is torn down and
                    // the button re-enabled, and negative values change nothing.
                    if (mBtnSendCode != null) {
                        if (integer > 0) {
                            mBtnSendCode.setEnabled(false);
                            mBtnSendCode.setText(AppUtil.getString(R.string.resend_after) + String.valueOf(integer) + "s");
                            sendCodeEnabled = false;
                        } else if (integer == 0) {
                            unsubscribe();
                            mBtnSendCode.setEnabled(true);
                            mBtnSendCode.setText(AppUtil.getString(R.string.kirim_kode));
                            sendCodeEnabled = true;
                        }
                    } else {
                        mTimer.cancel();
                    }
                }, throwable -> FileLogger.logConsole(throwable.getLocalizedMessage()));
    }


    //发送验证码
    public void sendCode(int from) {
        if (from == AppConstants.requestCodeSecond) {
            type = 20;

        } else {
            type = 10;
        }

        // The length is checked before the leading zero is removed, so 6 to 14 characters are
        // accepted counting that zero. For example, "0812345" (7 characters) passes and is sent as
        // "812345".
        String mPhoneNumber = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNumber)) {
            AppUtil.showMessage(AppUtil.getString(R.string.phone_not_empty));
            return;
        }

        if (mPhoneNumber.length() < 6) {
            AppUtil.showMessage(AppUtil.getString(R.string.correct_mobile_number));
            return;
        }
        if (mPhoneNumber.length() > 14) {
            AppUtil.showMessage(AppUtil.getString(R.string.correct_mobile_number));
            return;
        }

        if (mPhoneNumber.startsWith("0")) {
            mPhoneNumber = mPhoneNumber.substring(1, mPhoneNumber.length());
        }

        // The session's country code goes only into the SMS parameters; the registration check
        // receives the mobile number alone.
        String countryCode = SessionStore.getCountryCode();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", mPhoneNumber);

        Map<String, Object> smsParams = new HashMap<>();
        smsParams.put("mobile", mPhoneNumber);
        smsParams.put("countryCode", countryCode);

        // checkRegister runs first, and RegisterSendCodeFunction, given the source and the SMS
        // parameters, turns its result into the next request. Only the final response reaches the
        // subscriber, which hides the waiting dialog, logs the outcome and shows a success or
        // failure tip. Success also starts the countdown, and failure goes to mError as a
        // ServerException carrying the server message.
        ApiClient.getInstance().checkRegister(paramMap)
                .subscribeOn(Schedulers.io())
                .flatMap(new RegisterSendCodeFunction(this, from, smsParams))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideWaitingDialog();
                    if (response.getCode() == AppConstants.resultCode1010) {
                        AnalyticsTracker.getInstance().logRegisterVerificationSuccess();
                        setCodeStatus(0);
                        startCountdown();
                    } else {
                        AnalyticsTracker.getInstance().logRegisterVerificationFail();
                        setCodeStatus(1);
                        mError(new ServerException(response.getMsg()));
                    }
                }, this::mError);
    }

    //设置验证码提交状态
    public void setCodeStatus(int status) {
        String msg;
        int resId;
        // Status 0 selects the success text and image; any other value selects the failure pair.
        if (status == 0) {//成功
            msg = AppUtil.getString(R.string.kode_verifikasi_berhasil_dikirim);
            resId = R.drawable.upload_success;
        } else {//失败
            msg = AppUtil.getString(R.string.kode_verifikasi_sms_verifikasi_gagal);
            resId = R.drawable.verification_code_error;
        }

        // The dialog is created on first use and kept for later tips, so closeDialog dismisses
        // whichever tip was shown last.
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        if (dialog != null) {
            dialog.showmTipDialog(this, resId, msg);
        }

    }


    //邀请码不存在弹窗
    public void invitationCodeError() {
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        if (dialog != null) {
            dialog.showmTipDialog(this, R.drawable.verification_code_error, getString(R.string.invitecode_error));
        }

    }

    public final boolean isInviteCodeComplete() {
        // Exactly 6 trimmed characters count as complete; checkInviteCodeComplete forwards to this
        // for callers holding only the activity.
        return mInvitationCode.getText().toString().trim().length() == 6;
    }

    public static boolean checkInviteCodeComplete(RegisterActivity activity) {
        return activity.isInviteCodeComplete();
    }

    //下一步
    public void nextStep(int from) {

        String mPhoneNumbser = mEtPhone.getText().toString().trim(); //手机号
        String mCode = mEtVerifyCode.getPsw().toString().trim();  //验证码
        String mInvitationCodes = mInvitationCode.getText().toString().trim(); //邀请码

        // Only a 5-character code is sent to the server; any other length gets an incorrect-code
        // toast and no request.
        if (mCode.length() == 5) {
            String mPhone = mPhoneNumbser;
            if (mPhone.startsWith("0")) {
                mPhone = mPhone.substring(1, mPhone.length());
            }
            showWaitingDialog(AppUtil.getString(R.string.please_wait));
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("mobile", mPhone);
            paramsMap.put("code", mCode);  //验证码
            // An effectively final copy, so that the lambda below can capture the stripped number.
            String finalPhone = mPhone;
            ApiClient.getInstance().checkVerificationCode(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        int responseCode = response.getCode();
                        hideWaitingDialog();
                        if (responseCode == AppConstants.resultCode1010) {
                            // The next screen receives the stripped phone, the code, the possibly
                            // empty invitation code and the original source value under the keys
                            // shown.
                            Intent intent = new Intent(this, SetLoginPw1Activity.class);
                            intent.putExtra("mPhone", finalPhone);
                            intent.putExtra("mCode", mCode);
                            intent.putExtra("invitationCode", mInvitationCodes);
                            intent.putExtra("from", from);
                            jumpToActivity(intent);
                        } else {
                            AppUtil.showMessage(response.getMsg());
                        }
                    }, this::mError);
        } else {
            ToastUtil.showMessage(RegisterActivity.this, getString(R.string.verification_code_is_incorrect));
        }
    }

    //检查邀请码是否存在
    public void existInviteCode(int from) {

        String invitationCode = mInvitationCode.getText().toString().trim();
        // There are three cases: a 6-character code is checked with the server first, an empty
        // field skips straight to nextStep, and any other length is rejected with a toast.
        if (invitationCode.length() == 6) {
            showWaitingDialog(AppUtil.getString(R.string.please_wait));
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("inviteCode", invitationCode);
            ApiClient.getInstance().existInviteCode(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        int responseCode = response.getCode();
                        hideWaitingDialog();
                        if (responseCode == AppConstants.resultCode1010) {
                            // isData() reports whether the code exists. nextStep starts its own
                            // request before the invitation event is logged.
                            if (response.isData()) {//存在该邀请码
                                nextStep(from);
                                AnalyticsTracker.getInstance().logInvitationStart();

                            } else {
                                invitationCodeError();
                            }
                        } else {
                            AppUtil.showMessage(response.getMsg());
                        }
                    }, this::mError);
        } else if (invitationCode.length() == 0) {//未填邀请码直接下一步

            nextStep(from);

        } else {
            ToastUtil.showMessage(RegisterActivity.this, getString(R.string.invitecode_error));
        }
    }

    public void closeDialog() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }


    /**
     * Stops the countdown subscription and timer and nulls both, so a second call does nothing; it
     * is called when the countdown reaches zero and from onDestroy.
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

    public boolean getSendCode() {
        // Reports whether the countdown currently allows sending, as last set in startCountdown.
        return sendCodeEnabled;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so that its timer stops firing once the activity is gone.
        unsubscribe();
        closeDialog();
    }
}

/*
 * Lets a signed-in user confirm their current login password before changing it. initListener
 * wires up the field and the buttons. checkOldPw hashes the typed password with Md5Util and posts
 * it with the session token, then handles the reply on the main thread: success opens
 * SetLoginPw2Activity, resultCode1020 shows a tip dialog, resultCode1011 logs out, and any other
 * code shows the server message. The forgot-password link skips the check and opens
 * ModifyLoginPwActivity, while the tip dialog is created on first use and dismissed in onDestroy.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.response.CheckLoginPwResponse;
import com.fenratix.www.ui.base.BaseActivity;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.ui.listener.CheckLoginPwTextWatcher;
import app.util.AppUtil;
import app.util.Md5Util;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class CheckLoginPwActivity extends BaseActivity {
    @BindView(R.id.etOldPw)
    public EditText mEtOldPw;
    @BindView(R.id.ivSeeOldPw)
    public ImageView mIvSeeOldPw;
    @BindView(R.id.vLinePwd2)
    public View mVLinePwd2;
    @BindView(R.id.btnNextStep)
    public Button mtnNextStep;
    @BindView(R.id.forgetpassword)
    public TextView mForgetPassword;
    /**
     * Created on first use by showTipDialog and reused for later errors; it stays null until then,
     * which closeDialog checks.
     */
    public ShowDialog tipDialog;
    /**
     * Built when the field is initialised and given this activity, so the watcher can reach the
     * activity's views and isOldPwValid.
     */
    public TextWatcher textWatcher =new CheckLoginPwTextWatcher(this);

    @Override
    public void initListener() {
        super.initListener();
        mEtOldPw.addTextChangedListener(textWatcher);
        // Tapping next runs the server check directly; checkOldPw does its own empty-field check.
        mtnNextStep.setOnClickListener(v -> checkOldPw()

        );
        mIvSeeOldPw.setOnClickListener(v -> {
                    // The field counts as visible only when its transformation is the HideReturns
                    // singleton. Any other state, null included, is treated as hidden, so the tap
                    // reveals the text.
                    if (mEtOldPw.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                        mEtOldPw.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
                        mIvSeeOldPw.setImageResource(R.drawable.display);
                    } else {
                        mEtOldPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
                        mIvSeeOldPw.setImageResource(R.drawable.shut_down);
                    }
                    // After swapping the transformation, the cursor moves to the trimmed length,
                    // which never exceeds the text length. For "abc  " (length 5, trimmed 3) it
                    // lands at 3, before the spaces.
                    mEtOldPw.setSelection(mEtOldPw.getText().toString().trim().length());} // 光标置于最后
        );
        mEtOldPw.setOnFocusChangeListener((v, hasFocus) ->
        {
            if (hasFocus) {
                // The underline takes the highlight color while the field has focus and goes back
                // to the line color when focus leaves.
                mVLinePwd2.setBackgroundColor(AppUtil.getColor(R.color.color_fe5900));
            } else {
                mVLinePwd2.setBackgroundColor(AppUtil.getColor(R.color.line));
            }
        });
        mForgetPassword.setOnClickListener(v -> {
                    Intent intent = new Intent(this, ModifyLoginPwActivity.class);
                    // The "from" extra set to "login" tells ModifyLoginPwActivity which flow
                    // opened it.
                    intent.putExtra("from","login");
                    jumpToActivity(intent
                    );}
        );

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_login_pw;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.ubah_kata_sandi_login));
    }

    /**
     * Static wrapper for callers that hold only an activity reference; it returns the same result
     * as isOldPwValid.
     */
    public static boolean isActivityOldPwValid(CheckLoginPwActivity activity) {
        return activity.isOldPwValid();
    }

    /**
     * True only when the trimmed text has 6 or more characters: "12345" gives false and " 123456 "
     * gives true.
     */
    public final boolean isOldPwValid() {
        String password = mEtOldPw.getText().toString().trim();
        return password.length() > 5;
    }

    public void checkOldPw() {
        String oldPassword = mEtOldPw.getText().toString().trim();

        // Only an empty field (after trimming) is stopped here; a short password still goes to the
        // server.
        if (TextUtils.isEmpty(oldPassword)) {
            AppUtil.showMessage(AppUtil.getString(R.string.password_not_empty));
            return;
        }
        // Only the MD5 hash is sent, under "password", together with the fixed "type" entry.
        String ePassword = Md5Util.md5(oldPassword);
        String token = SessionStore.getToken();
        // The waiting dialog is hidden in the reply callback; transport errors go to mError
        // instead.
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, String> map = new HashMap<>();
        map.put("password", ePassword);
         map.put("type","30");
        ApiClient.getInstance().checkLoginPassword(token,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                            int result = response.getCode();
                            // Hidden before any branch so the dialog does not stay up behind the
                            // next screen or the message.
                            hideWaitingDialog();
                            if (result == AppConstants.resultCode1010) {
                                Intent intent = new Intent(this, SetLoginPw2Activity.class);
                                intent.putExtra("from","login");
                                // Passes the phone number stored in the session along with the
                                // origin flag.
                                intent.putExtra("mobile", SessionStore.getPhone());
                                jumpToActivity(intent);
                            } else if (result == AppConstants.resultCode1020) {
                                // A resultCode1020 reply carries data that is shown inside the tip
                                // text.
                                showTipDialog(response);
                            } else if (result == AppConstants.resultCode1011) {
                                LoginOut();
                            } else {
                                    AppUtil.showMessage(response.getMsg());
                                }
                }, this::mError);
    }

    public void showTipDialog(CheckLoginPwResponse response) {
        if (tipDialog == null) {
            tipDialog = new ShowDialog();

        }
        // Formats check_login_pw_tip with the reply's data turned into a string by concatenation,
        // so a data value of 3 becomes "3" and null becomes "null".
        final String tip = getString(R.string.check_login_pw_tip, "" + response.getData());
        tipDialog.showmTipDialog(this, R.drawable.remind_img, tip);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the tip dialog so it is not left open on a destroyed activity.
        closeDialog();
    }

    public void closeDialog() {
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
    }
}

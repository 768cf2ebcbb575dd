/*
 * Runs the phone-and-password login screen. It prefills the last saved phone, clears the session,
 * requests location, phone-state and storage permissions, and starts the Tongdun SDK once they are
 * in place. Pressing login validates and normalises the input, hashes the password with MD5 and
 * posts it together with blackBoxToken. The reply either stores the session and opens
 * MainActivity, ends the session, shows a password error dialog, or shows the server message.
 * Watchers and listener objects built around this activity handle the rest of the screen.
 */
package com.fenratix.www.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.tongdun.android.shell.FMAgent;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.base.BaseActivity2;
import com.fenratix.www.ui.base.MBaseActivity;
import com.fenratix.www.ui.main.MainActivity;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.ui.listener.LoginBottomClickListener;
import app.ui.listener.LoginPhoneWatcher;
import app.ui.listener.LoginPermissionListener;
import app.ui.listener.LoginPasswordWatcher;
import app.ui.listener.LoginTongdunCallback;
import app.util.AnalyticsTracker;
import app.util.AppManager;
import app.util.AppUtil;
import app.util.Md5Util;
import app.util.Permissions;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity2 {


    @BindView(R.id.area_code)
    public TextView mAreaCode;
    @BindView(R.id.etPhone)
    public EditText mEtPhone;
    @BindView(R.id.vLinePhone)
    public View mVLinePhone;
    @BindView(R.id.etPwd)
    public EditText mEtPwd;
    @BindView(R.id.vLinePwd)
    public View mVLinePwd;
    @BindView(R.id.btnLogin)
    public Button mBtnLogin;
    @BindView(R.id.tv_ForgetPassword)
    public TextView tvForgetPassword;
    @BindView(R.id.tv_Register)
    public Button tvRegister;
    @BindView(R.id.ivSeePwd)
    public ImageView mIvSeePwd;
    @BindView(R.id.ll_root) public LinearLayout parent;
    @BindView(R.id.scroll_view) public NestedScrollView scroll;
    /**
     * Created lazily by PasswordError and reused for later errors; onDestroy dismisses it.
     */
    public ShowDialog dialog;

    /**
     * Both watchers are created with this activity at construction and attached to the fields in
     * initListener.
     */
    public TextWatcher passwordWatcher = new LoginPasswordWatcher(this);
    public TextWatcher phoneWatcher = new LoginPhoneWatcher(this);
    /**
     * Sent as the blackBox login parameter. Nothing in this class assigns it, so it stays null
     * until it is set from outside.
     */
    public String blackBoxToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean showNavigation() {
        return false;
    }

    @Override
    public void initView() {
        setToolbarTitle(AppUtil.getString(R.string.login));
        // Registers a handler on the main looper with AppManager each time this screen is set up.
        AppManager.getInstance().setMainHandler(new Handler(Looper.getMainLooper()));
        mToolbarNavigation.setVisibility(View.GONE);

        String phone = SessionStore.getPhone();

        // A null or empty saved phone hides the area-code prefix; any other value shows it.
        if (phone == null || phone.isEmpty() || phone.equals("")) {
            mAreaCode.setVisibility(View.GONE);
        } else {
            mAreaCode.setVisibility(View.VISIBLE);
        }

        // Only one leading zero is removed: a saved "081234" displays as "81234", and "0081" as
        // "081".
        if (phone != null && phone.startsWith("0")) {
            phone = phone.substring(1, phone.length());
        }

        mEtPhone.setText(phone);

        // The session is cleared only after the saved phone has been read, so the prefill still
        // sees the value stored before this screen opened.
        SessionStore.clear();

        // Request code 106 ties this request to MSuccess, which PermissionGen calls once the
        // permissions are granted.
        PermissionGen request = PermissionGen.with(this);
        request.addRequestCode(106);
        request.permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
        request.request();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-checks phoneLocationPermissions. Missing ones lead to the app-settings
        // dialog; otherwise BlackBox runs again, so it can run both from here and from MSuccess.
        if (MBaseActivity.lacksPermissions(this, Permissions.phoneLocationPermissions)) {
            showToAppSettingDialog(this);
        } else {
            BlackBox();
        }
    }

    @PermissionSuccess(requestCode = 106)
    public void MSuccess() {
        BlackBox();
    }

    // Initializes the Tongdun device fingerprint SDK
    public void BlackBox(){
        // The options set the SDK service domain and set OPTION_BLACKBOX_MAXSIZE to 5 * 1024 =
        // 5120; LoginTongdunCallback receives the SDK result.
        Map<String, Object> options = new HashMap<>();
        options.put(FMAgent.OPTION_DOMAIN, "https://idfp.tongdun.net");
        options.put(FMAgent.OPTION_BLACKBOX_MAXSIZE, 5 * 1024);
        FMAgent.initWithCallback(this, FMAgent.ENV_PRODUCTION, options, new LoginTongdunCallback(this));
    }
    @Override
    public void initListener() {
        mEtPwd.addTextChangedListener(passwordWatcher);
        mEtPhone.addTextChangedListener(phoneWatcher);

        // The underline switches to the accent colour while the field is focused and back to the
        // line colour on blur.
        mEtPwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mVLinePwd.setBackgroundColor(AppUtil.getColor(R.color.color_fe5900));
            } else {
                mVLinePwd.setBackgroundColor(AppUtil.getColor(R.color.line));
            }
        });

        // Focus hides the hint and shows the area code. On blur, both are restored only when the
        // field is empty, so a typed number keeps its prefix visible.
        mEtPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtPhone.setHint("");
                mVLinePhone.setBackgroundColor(AppUtil.getColor(R.color.color_fe5900));
                mAreaCode.setVisibility(View.VISIBLE);
            } else {
                mVLinePhone.setBackgroundColor(AppUtil.getColor(R.color.line));
                if (mEtPhone.getText().length() == 0) {
                    mEtPhone.setHint(AppUtil.getString(R.string.phone_number_hint));
                    mAreaCode.setVisibility(View.GONE);
                }

            }
        });

        mIvSeePwd.setOnClickListener(v -> {
            // The check compares object identity with the shared instance. Anything other than
            // HideReturnsTransformationMethod's instance takes the else branch and makes the
            // password visible.
            if (mEtPwd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIvSeePwd.setImageResource(R.drawable.display);
            } else {
                mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIvSeePwd.setImageResource(R.drawable.shut_down);
            }

            // The cursor goes to the trimmed length, which never exceeds the text length: for "abc
            // " (4 chars) it lands at 3.
            mEtPwd.setSelection(mEtPwd.getText().toString().trim().length());

        });

        mBtnLogin.setOnClickListener(v -> login());

        //注册
        tvRegister.setOnClickListener(view -> {
            Intent intent =  new Intent(this,RegisterActivity.class);
            intent.putExtra("from", AppConstants.requestCodeFirst);
            jumpToActivity(intent);
        });
        //忘记密码
        tvForgetPassword.setOnClickListener(view -> {
            Intent intent =  new Intent(this,ModifyLoginPwActivity.class);
            intent.putExtra("from", "loginOut");
            jumpToActivity(intent);
        });

    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Requires at least 6 trimmed password characters and at least 7 trimmed phone characters. For
     * example, "812345" fails whatever the password, while "8123456" with "abcdef" passes.
     */
    public final boolean isInputValid() {
        int passwordLength =  mEtPwd.getText().toString().trim().length();
        int phoneLength =  mEtPhone.getText().toString().trim().length();
        return passwordLength > 5 && phoneLength > 6;
    }

    public void PasswordError(){
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        if (dialog != null) {
            dialog.showConfirmDialog2(LoginActivity.this, getString(R.string.info), getString(R.string.password_error_tips), AppUtil.getString(R.string.ok1), new LoginBottomClickListener(this));
        }
    }

    public void closeDialog(){
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }
    public void login() {
        AnalyticsTracker.getInstance().logLoginStart();
        // Both inputs are trimmed before any check, and the MD5 hash is taken from the trimmed
        // password.
        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPwd.getText().toString().trim();
        String md5Pwd = Md5Util.md5(password);

        if (TextUtils.isEmpty(phone)) {
            AppUtil.showMessage(AppUtil.getString(R.string.phone_not_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            AppUtil.showMessage(AppUtil.getString(R.string.password_not_empty));
            return;
        }
        // Length is checked before the leading zero is removed, so "0812345" passes with 7
        // characters and is sent as "812345".
        if(phone.length()<6) {
            AppUtil.showMessage(AppUtil.getString(R.string.correct_mobile_number));
            return;
        }
        if(md5Pwd.length()<6) {
            AppUtil.showMessage(AppUtil.getString(R.string.password_not_empty));
            return;
        }

        if (phone.startsWith("0")) {
            phone = phone.substring(1, phone.length());
        }


        // phone is reassigned above, so a final copy is needed for the response lambda to capture
        // the normalised number.
        final String mobile = phone;
        showWaitingDialog(AppUtil.getString(R.string.please_wait));

        Map<String,String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Only the MD5 hash of the password leaves the device here; blackBox carries whatever
        // blackBoxToken holds at this moment.
        map.put("password", md5Pwd);
        map.put("blackBox", blackBoxToken);
        map.put("appTypeName", AppConstants.xdgChannelCode);
        map.put("bizeCode", AppConstants.androidChannelCode);

        ApiClient.getInstance()
                .checkLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    int code = r.getCode();
                    hideWaitingDialog();
                    // On success, login and identity data are saved before MainActivity opens and
                    // this screen finishes, so Back does not return here.
                    if (code == AppConstants.resultCode1010) {
                        SessionStore.saveLoginInfo(r.getData().getUserId(), mobile, r.getData().getToken(), r.getData().getCustName());
                        SessionStore.saveIdentity(r.getData().getCustName(), r.getData().getCertId());
                        jumpToActivity(MainActivity.class);
                        finish();
                        AnalyticsTracker.getInstance().logLoginSuccess();
                    } else if (code == AppConstants.resultCode1011) {
                        LoginOut();
                        return;
                    }else if (code == AppConstants.resultCode1020) {
                        PasswordError();
                        return;
                    } else {
                        // Only this fallback branch logs a login failure; the resultCode1011 and
                        // resultCode1020 branches do not.
                        AnalyticsTracker.getInstance().logLoginFail();
                        AppUtil.showMessage(r.getMsg());
                    }
                }, throwable -> mError(throwable));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the password error dialog, if one was ever created, as the activity goes away.
        closeDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is always consumed. The task moves to the background only when isExitConfirmed
        // agrees, and the activity is never finished here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (AppManager.getInstance().isExitConfirmed(this)) {
                moveTaskToBack(false);
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 3 is handled first. Every result, including 3, is then forwarded to
        // PermissionGen, so the requestCode 106 callback can fire.
        if (requestCode == 3) {
            Permissions.requestWithRationaleCheck(this, Permissions.phoneLocationPermissions, new LoginPermissionListener(this));
        }
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    /**
     * Static entry point that returns isInputValid for the given activity.
     */
    public static boolean isLoginEnabled(LoginActivity loginActivity) {
        return loginActivity.isInputValid();
    }


}

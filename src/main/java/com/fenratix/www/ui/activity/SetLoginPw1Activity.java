/*
 * Screen where a user picks and confirms a login password and submits the registration. initView
 * reads the phone, invitation code and "from" flag from the launching intent and limits both
 * password boxes. initListener attaches a shared text watcher, two show/hide toggles and the
 * submit button. initData requests location, phone-state and storage permissions under code 106; a
 * grant, or any resume with location already granted, starts the FMAgent device fingerprint SDK.
 * register validates both boxes, hashes the password with MD5 and posts it; on success the session
 * is stored and MainActivity replaces this screen.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.tongdun.android.shell.FMAgent;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.base.BaseActivity2;
import com.fenratix.www.ui.base.MBaseActivity;
import com.fenratix.www.ui.main.MainActivity;

import app.constants.AppConstants;
import app.session.SessionStore;
import app.api.ApiClient;
import app.ui.listener.SetLoginPw1TextWatcher;
import app.ui.listener.SetLoginPw1PermissionCallback;
import app.ui.listener.SetLoginPw1FMCallback;
import app.util.AppUtil;
import app.util.AnalyticsTracker;
import app.util.Md5Util;
import app.util.Permissions;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class SetLoginPw1Activity extends BaseActivity2 {
    @BindView(R.id.etPwd)
    public EditText mEtPwd;
    @BindView(R.id.etPwd2)
    public EditText mEtPwd2;
    @BindView(R.id.ivSeePwd)
    public ImageView mIvSeePwd;//是否显示密码
    @BindView(R.id.ivSeePwd2)
    public ImageView mIvSeePwd2;//是否显示密码
    @BindView(R.id.btnRegister)
    public Button mBtn;
    /**
     * Read from the "mPhone" extra in initView, sent as "mobile" and saved into the session on
     * success.
     */
    public String phone;
    public String mInvitationCode;
    /**
     * Value of the "from" extra, 0 when absent; compared with AppConstants.requestCodeFirst to
     * choose request type 10 or 20.
     */
    public int registerType;
    /**
     * Created lazily by showTipDialog, reused for every mismatch, and dismissed in onDestroy.
     */
    public ShowDialog dialog;
    /**
     * Sent as "blackBox" only with type 10 requests; register reads whatever the field holds at
     * the moment the button is pressed.
     */
    public String blackBoxToken = "tdBlackBox";
    /**
     * Built during field initialisation, before any view is bound, and attached to both boxes in
     * initListener, so edits in either box reach the same watcher.
     */
    public TextWatcher pwdWatcher = new SetLoginPw1TextWatcher(this);

    // Static access to the password length check
    public static boolean isFormReady(SetLoginPw1Activity activity) {
        return activity.hasValidLengths();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_login_pw1;
    }

    @Override
    public void initData() {
        super.initData();
        AnalyticsTracker.getInstance().logSetingLoginPw();
        // The four permissions go out under code 106; PermissionGen later calls the method
        // annotated for 106 when that request is granted.
        PermissionGen request = PermissionGen.with(this);
        request.addRequestCode(106);
        request.permissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        request.request();
    }

    @Override
    public void initListener() {
        super.initListener();
        mEtPwd.addTextChangedListener(pwdWatcher);
        mEtPwd2.addTextChangedListener(pwdWatcher);

        // The check is an identity comparison with the shared HideReturnsTransformationMethod
        // instance. Any other method, including the initial password masking, counts as hidden, so
        // the first tap reveals the text.
        mIvSeePwd.setOnClickListener(v -> {
            if (mEtPwd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIvSeePwd.setImageResource(R.drawable.display);
            } else {
                mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIvSeePwd.setImageResource(R.drawable.shut_down);
            }
            // Changing the transformation method can move the cursor, so it is placed again at the
            // length of the trimmed text.
            mEtPwd.setSelection(mEtPwd.getText().toString().trim().length());
        });
        mIvSeePwd2.setOnClickListener(v -> {
            if (mEtPwd2.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                mEtPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIvSeePwd2.setImageResource(R.drawable.display);
            } else {
                mEtPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIvSeePwd2.setImageResource(R.drawable.shut_down);
            }
            mEtPwd2.setSelection(mEtPwd2.getText().toString().trim().length());
        });
        //注册
        mBtn.setOnClickListener(v -> {
            // A missing "from" extra gives registerType 0, so the request type is 10 only if
            // requestCodeFirst is also 0, otherwise 20.
            int type = registerType == AppConstants.requestCodeFirst ?
                    10 : 20;
            register(type);
        });
    }

    @Override
    public void initView() {
        super.initView();
        phone = getIntent().getStringExtra("mPhone");
        mInvitationCode = getIntent().getStringExtra("invitationCode");
        registerType = getIntent().getIntExtra("from", 0);
        //密码过滤emoji
        mEtPwd.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(16),
                createEmojiFilter()});
        // setFilters replaces the whole filter array, so the 16-character cap must be listed
        // together with the inherited emoji filter; both boxes get the same limits.
        mEtPwd2.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(16),
                createEmojiFilter()});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the tip dialog, if one was created, so it does not outlive the activity.
        closeDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 3 starts a separate location request with a rationale check. Every code, including
        // 3, is still passed on to PermissionGen so its annotated callbacks run.
        if (requestCode == 3) {
            Permissions.requestWithRationaleCheck(this,
                    Permissions.locationPermission, new SetLoginPw1PermissionCallback(SetLoginPw1Activity.this));
        }
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 检查权限
        if (!MBaseActivity.lacksPermissions(this, Permissions.locationPermission)) {
            BlackBox();
        } else {
            showToAppSettingDialog(this);
        }
    }

    /**
     * Runs through PermissionGen's annotation when request 106 is granted.
     */
    @PermissionSuccess(requestCode = 106)
    public void MSuccess() {
        BlackBox();
    }

    //调用同盾的黑盒
    public void BlackBox() {
        Map<String, Object> options = new HashMap<String, Object>();
        options.put(FMAgent.OPTION_DOMAIN, "https://idfp.tongdun.net");
        // Caps the black box at 5 * 1024 = 5120; SetLoginPw1FMCallback receives the SDK result
        // asynchronously.
        options.put(FMAgent.OPTION_BLACKBOX_MAXSIZE, 5 * 1024);
        FMAgent.initWithCallback(this, FMAgent.ENV_PRODUCTION, options, new SetLoginPw1FMCallback(this));
    }


    public void register(int type) {
        // Checks run in a fixed order and the first failure shows a message and returns before any
        // request: empty first box, empty second box, short first, short second, then a mismatch,
        // which opens the tip dialog.
        String password1 = mEtPwd.getText().toString().trim();
        String password2 = mEtPwd2.getText().toString().trim();
        if (TextUtils.isEmpty(password1)) {
            AppUtil.showMessage(AppUtil.getString(R.string.please_input_password));
            return;
        }
        if (TextUtils.isEmpty(password2)) {
            AppUtil.showMessage(AppUtil.getString(R.string.please_input_the_password_again));
            return;
        }
        if (password1.length() < 5) {
            AppUtil.showMessage(AppUtil.getString(R.string.password_at_least_6_digits));
            return;
        }
        if (password2.length() < 5) {
            AppUtil.showMessage(AppUtil.getString(R.string.password_at_least_6_digits));
            return;
        }
        if (!password1.equals(password2)) {
            showTipDialog();
            return;
        }
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        // Only the MD5 digest of the first box is sent; the boxes were shown to be equal just
        // above.
        String psd = Md5Util.md5(password1);
        Map<String, Object> params = new HashMap<>();
        //注册
        params.put("mobile", phone);
        params.put("type", type);
        params.put("password", psd);
        params.put("invitationCode", mInvitationCode);
        // Type 10 requests also carry the fingerprint token and the two channel codes from
        // AppConstants.
        if (type == 10) {
            params.put("blackBox", blackBoxToken);
            params.put("appTypeName", AppConstants.xdgChannelCode);
            params.put("bizeCode", AppConstants.androidChannelCode);
        }

        // The call runs on the IO scheduler and the result arrives on the main thread, so the
        // dialog and navigation code below can touch views; errors go to the inherited mError.
        ApiClient.getInstance().register(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    int code = result.getCode();
                    // Closed before branching so the waiting dialog goes away on both success and
                    // failure.
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        //注册
                        if (type == 10) {
                            AnalyticsTracker.getInstance().logRegisterSuccess();
                        }
                        //请求成功返回token
                        SessionStore.saveLoginInfo(result.getData().getUserId(), phone, result.getData().getToken(), result.getData().getCustName());
                        SessionStore.saveIdentity(result.getData().getCustName(), result.getData().getCertId());
                        jumpToActivity(MainActivity.class);
                        finish();
                    } else {
                        //注册
                        if (type == 10) {
                            AnalyticsTracker.getInstance().logRegisterFail();
                        }
                        AppUtil.showMessage(result.getMsg());
                    }
                }, this::mError);
    }

    public final boolean hasValidLengths() {
        String password1 = mEtPwd.getText().toString().trim();
        String password2 = mEtPwd2.getText().toString().trim();
        // True only when both trimmed entries have more than 5 characters; "abcde " trims to 5 and
        // gives false.
        return password1.length() > 5
                && password2.length() > 5;
    }

    public void closeDialog() {
        if (dialog!=null)
            dialog.dismissDialog();
    }

    public void showTipDialog() {
        if (dialog == null)
            dialog = new ShowDialog();
        // The single ShowDialog instance is reused; the message comes from a string resource.
        dialog.showmTipDialog(this, R.drawable.remind_img, getString(R.string.kata_sandi_transaksi_tidak_sama));
    }


}

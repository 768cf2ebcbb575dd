/*
 * Screen for setting or changing the login password, with two flows chosen by the "from" extra.
 * initView reads that extra and the mobile number and limits both boxes; initListener attaches a
 * shared watcher, show/hide toggles, focus colouring of the underline views and the submit
 * handler. With "login", submitting sends an MD5 hash through the token-authenticated modify call
 * with type 40; any other value posts a type 20 register call for the mobile extra. Both flows
 * validate the same way, show a confirmation dialog on success and log out on
 * AppConstants.resultCode1011.
 */
package com.fenratix.www.ui.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.base.BaseActivity;
import com.trello.rxlifecycle.ActivityEvent;

import app.constants.AppConstants;
import app.session.SessionStore;
import app.api.ApiClient;
import app.ui.listener.SetLoginPw2TextWatcher;
import app.ui.listener.SetLoginPw2DialogListener;
import app.util.AppUtil;
import app.util.Md5Util;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * Description:登录密码去设置的页面(登录 后去设置登录密码)
 */

public class SetLoginPw2Activity extends BaseActivity {
    @BindView(R.id.etPwd)
    public EditText mEtPwd;
    @BindView(R.id.ivSeePwd)
    public ImageView mIvSeePwd;//是否显示密码
    /**
     * Underline under the first box; its colour follows focus and turns red on a mismatch.
     */
    @BindView(R.id.vLinePwd)
    public View mVLinePwd;
    @BindView(R.id.etPwd2)
    public EditText mEtPwd2;
    @BindView(R.id.ivSeePwd2)
    public ImageView mIvSeePwd2;//是否显示密码
    @BindView(R.id.vLinePwd2)
    public View mVLinePwd2;
    @BindView(R.id.btnRegister)
    public Button mBtnRegister;
    /**
     * Decides the submit flow: "login" selects updateLoginPw, anything else selects
     * updateLoginPw2.
     */
    public String fromSource;
    /**
     * Mobile number passed to updateLoginPw2 as the registration phone.
     */
    public String mobile;
    public ShowDialog dialog;
    /**
     * Built during field initialisation with this activity and attached to both boxes in
     * initListener.
     */
    public TextWatcher pwdWatcher = new SetLoginPw2TextWatcher(this);

    // Static access to the password length check
    public static boolean isFormReady(SetLoginPw2Activity activity) {
        return activity.hasValidLengths();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_login_pw2;
    }

    @Override
    public void initListener() {
        super.initListener();
        mEtPwd.addTextChangedListener(pwdWatcher);
        mEtPwd2.addTextChangedListener(pwdWatcher);

        // The first tap reveals the text, because only the shared HideReturnsTransformationMethod
        // instance counts as visible; the cursor is then placed again at the trimmed length.
        mIvSeePwd.setOnClickListener(v -> {
            if (mEtPwd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIvSeePwd.setImageResource(R.drawable.display);
            } else {
                mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIvSeePwd.setImageResource(R.drawable.shut_down);
            }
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
        // Focus paints the underline with the highlight colour and blur restores the line colour.
        // This also clears the red mismatch marking the next time focus changes.
        mEtPwd.setOnFocusChangeListener((v, hasFoucus) -> {
            if (hasFoucus) {
                mVLinePwd.setBackgroundColor(AppUtil.getColor(R.color.color_fe5900));
            } else {
                mVLinePwd.setBackgroundColor(AppUtil.getColor(R.color.line));
            }
        });
        mEtPwd2.setOnFocusChangeListener((v, hasFoucus) -> {
            if (hasFoucus) {
                mVLinePwd2.setBackgroundColor(AppUtil.getColor(R.color.color_fe5900));
            } else {
                mVLinePwd2.setBackgroundColor(AppUtil.getColor(R.color.line));
            }
        });
        mBtnRegister.setOnClickListener(v -> {
            // Compares against the "from" extra read in initView.
            if (fromSource.equals("login")) {
                updateLoginPw();
            } else {
                updateLoginPw2(mobile);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.ubah_kata_sandi_login));
        //登录密码去设置 跳过来的，
        fromSource = getIntent().getStringExtra("from");
        mobile = getIntent().getStringExtra("mobile");
        // setFilters replaces the whole array, so the 16-character cap and the inherited emoji
        // filter are set together, the same for both boxes.
        mEtPwd.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(16),
                createEmojiFilter()});
        mEtPwd2.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(16),
                createEmojiFilter()});
    }

    public final boolean hasValidLengths() {
        String password1 = mEtPwd.getText().toString().trim();
        String password2 = mEtPwd2.getText().toString().trim();
        // True only when both trimmed entries have more than 5 characters, so "abcdef" passes and
        // "abcde" does not.
        return password1.length() > 5
                && password2.length() > 5;
    }

    /**
     * Builds the shared dialog if needed and shows a confirmation with fixed title, message and
     * button text; SetLoginPw2DialogListener handles the button.
     */
    public final void showSuccessDialog() {
        if (dialog == null)
            dialog = new ShowDialog();
        dialog.showConfirmDialog3(this, R.drawable.upload_success,
                "Perhatian", "Kata sandi telah berhasil diubah. Harap masuk kembali.", "KONFIRMASI", new SetLoginPw2DialogListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the shared dialog so it does not outlive the activity.
        closeDialog();
    }

    public void closeDialog() {
        if (dialog!=null)
            dialog.dismissDialog();
    }

    public void showTipDialog() {
        if (dialog == null)
            dialog = new ShowDialog();
        // Reuses the single ShowDialog instance for every mismatch.
        dialog.showmTipDialog(this, R.drawable.remind_img, getString(R.string.kata_sandi_transaksi_tidak_sama));
    }

    /**
     * 如果是未注册--设置登录密码
     *
     * @param phone 用户手机号
     */
    public void updateLoginPw2(String phone) {
        //密码  type 20
        String password1 = mEtPwd.getText().toString().trim();
        // Validation order: empty first box, empty second box, either box under 6 characters, then
        // a mismatch; the first failure returns before any request.
        String password2 = mEtPwd2.getText().toString().trim();
        if (TextUtils.isEmpty(password1)) {
            AppUtil.showMessage(AppUtil.getString(R.string.please_input_password));
            return;
        }
        if (TextUtils.isEmpty(password2)) {
            AppUtil.showMessage(AppUtil.getString(R.string.please_input_the_password_again));
            return;
        }
        if (password1.length() < 6) {
            AppUtil.showMessage(AppUtil.getString(R.string.password_at_least_6_digits));
            return;
        }
        if (password2.length() < 6) {
            AppUtil.showMessage(AppUtil.getString(R.string.password_at_least_6_digits));
            return;
        }
        if (!password1.equals(password2)) {
            showTipDialog();
            // Both underlines turn red on a mismatch, e.g. "abcdef" against "abcdeg", and stay red
            // until a focus change repaints them.
            mVLinePwd.setBackgroundColor(AppUtil.getColor(R.color.color_e12228));
            mVLinePwd2.setBackgroundColor(AppUtil.getColor(R.color.color_e12228));
            return;
        }
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        // Only the MD5 digest is sent, and the type is the string "20" rather than a number.
        String psd = Md5Util.md5(password1);
        Map<String, Object> params = new HashMap<>();
        //注册
        params.put("mobile", phone);
        params.put("type", "20");
        params.put("password", psd);
        params.put("invitationCode", "");
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so a late response
        // does not reach its dialogs. IO work is done off the main thread and results are observed
        // on it.
        ApiClient.getInstance().register(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(result -> {
                    int code = result.getCode();
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        showSuccessDialog();
                    } else if (code == AppConstants.resultCode1011) {
                        // The inherited LoginOut handles this code.
                        LoginOut();//重新登录
                    } else {
                        AppUtil.showMessage(result.getMsg());
                    }
                }, this::mError);
    }

    /**
     * 如果登录后--未设置登录密码
     */
    public void updateLoginPw() {
        //密码  type 40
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
        if (password1.length() < 6) {
            AppUtil.showMessage(AppUtil.getString(R.string.password_at_least_6_digits));
            return;
        }
        if (password2.length() < 6) {
            AppUtil.showMessage(AppUtil.getString(R.string.password_at_least_6_digits));
            return;
        }
        if (!password1.equals(password2)) {
            //密码不一致
            showTipDialog();
            mVLinePwd.setBackgroundColor(AppUtil.getColor(R.color.color_e12228));
            mVLinePwd2.setBackgroundColor(AppUtil.getColor(R.color.color_e12228));
            return;
        }
        // The hash and the stored session token are prepared before the waiting dialog appears,
        // and none of it happens if validation fails.
        String psd = Md5Util.md5(password1);
        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        // Unlike updateLoginPw2, this request uses a String-valued map and sends only the hash and
        // type "40"; the user is identified by the token argument.
        Map<String, String> params = new HashMap<>();
        params.put("password", psd);
        params.put("type", "40");
        ApiClient.getInstance().modifyLoginPassword(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(result -> {
                    int code = result.getCode();
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        // Success and failure are handled exactly as in updateLoginPw2:
                        // confirmation dialog, logout, or the server message.
                        showSuccessDialog();
                    } else if (code == AppConstants.resultCode1011) {
                        LoginOut();//重新登录
                    } else {
                        AppUtil.showMessage(result.getMsg());
                    }
                }, this::mError);
    }
}

/*
 * Changes the payment password: two fields take the new password, and the button compares them and
 * sends the MD5 hash. The from extra chooses the request: only the exact value
 * modifyPayPasswordByforget uses the call without a token, and any other value, null included,
 * uses modifyPayPassword with the session token. Success shows a confirmation whose listener
 * decides what follows, and code resultCode1011 logs out.
 */
package com.fenratix.www.ui.activity;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.response.BaseResponse;
import com.fenratix.www.ui.base.BaseActivity;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.ui.listener.SetTransactionPwDialogListener;
import app.ui.listener.SetTransactionPwTextWatcher;
import app.util.AppUtil;
import app.util.Md5Util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * 设置新的支付密码（6 位）。from = "modifyPayPassword"（已验证旧密码）或 "modifyPayPasswordByforget"（已通过人脸验证），
 * 与要调用的接口同名。
 */
public class SetTransactionPwActivity extends BaseActivity {
    @BindView(R.id.etPwd)
    public EditText mEtPwd;
    @BindView(R.id.vLinePwd)
    public View mVLinePwd;
    @BindView(R.id.etPwd2)
    public EditText mEtPwd2;
    @BindView(R.id.vLinePwd2)
    public View mVLinePwd2;
    @BindView(R.id.btnR)
    public Button mBtnR;
    public String fromSource;
    /**
     * One ShowDialog, created on first need, serves both the mismatch tip and the success prompt,
     * and onDestroy dismisses it.
     */
    public ShowDialog dialog;
    /**
     * One watcher instance is shared by both fields.
     */
    public TextWatcher pwdWatcher = new SetTransactionPwTextWatcher(this);

    /**
     * Both trimmed entries must be exactly 6 characters long; "12345 " trims to 5 and fails, and
     * the characters themselves are not checked.
     */
    public static boolean isFormValid(SetTransactionPwActivity activity) {
        return activity.mEtPwd.getText().toString().trim().length() == 6
                && activity.mEtPwd2.getText().toString().trim().length() == 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_transaction_pw;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.ubah_kata_sandi_transaksi));
        fromSource = getIntent().getStringExtra("from");
    }

    @Override
    public void initListener() {
        super.initListener();
        mEtPwd.addTextChangedListener(pwdWatcher);
        mEtPwd2.addTextChangedListener(pwdWatcher);
        mBtnR.setOnClickListener(v -> setPayPassword());
    }

    public void setPayPassword() {
        // Trimmed the same way as in isFormValid, so the compared text is the text that was
        // counted.
        String password1 = mEtPwd.getText().toString().trim();
        String password2 = mEtPwd2.getText().toString().trim();
        if (!password1.equals(password2)) {
            //密码不一致
            if (dialog == null)
                dialog = new ShowDialog();
            dialog.showmTipDialog(this, R.drawable.remind_img, getString(R.string.kata_sandi_transaksi_tidak_sama));
            // Both underlines turn red, since the mismatch belongs to the pair rather than to one
            // field.
            mVLinePwd.setBackgroundColor(AppUtil.getColor(R.color.color_e12228));
            mVLinePwd2.setBackgroundColor(AppUtil.getColor(R.color.color_e12228));
            return;
        }
        // The values are Strings here, while SetPaymentPwActivity sends the same key in a
        // Map<String, Object>.
        Map<String, String> params = new HashMap<>();
        params.put("payPassward", Md5Util.md5(password1));
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        // The forget path sends only the params, without the session token.
        Observable<BaseResponse> call = "modifyPayPasswordByforget".equals(fromSource)
                ? ApiClient.getInstance().modifyPayPasswordByForget(params)
                : ApiClient.getInstance().modifyPayPassword(SessionStore.getToken(), params);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    int code = result.getCode();
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        if (dialog == null)
                            dialog = new ShowDialog();
                        // The success prompt's button is handled by
                        // SetTransactionPwDialogListener, which decides where the user goes next.
                        dialog.showConfirmDialog3(this, R.drawable.upload_success, "Perhatian",
                                "Kata sandi transaksi telah berhasil diubah.", "KONFIRMASI", new SetTransactionPwDialogListener(this));
                    } else if (code == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(result.getMsg());
                    }
                }, this::mError);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed so that a dialog still showing is not left attached to the destroyed activity.
        if (dialog != null)
            dialog.dismissDialog();
    }
}

/*
 * Asks for the payment password twice on the pay-password keypad and sends only its MD5 hash. The
 * first entry waits in firstPassword while the keypad reopens, and only a matching second entry
 * reaches setPayPassword. A mismatch or a refused request clears it, so input starts over. On
 * success the step is saved as 3 and the Intent's data is handed on unchanged.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.response.QueryCstInfoResponse;
import com.fenratix.www.ui.base.BaseActivity;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.pay.keyboard.PayPasswordDialog;
import app.session.SessionStore;
import app.ui.listener.SetPaymentPwDialogListener;
import app.util.AppUtil;
import app.util.Md5Util;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Application step 3, after the face match: the six-digit payment password is typed twice on the
 * pay-password keypad and stored, then the job information screen opens with the customer data.
 */
public class SetPaymentPwActivity extends BaseActivity {

    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.btnNext)
    public Button mBtnNext;

    /**
     * Read from the "data" extra and only passed on; it is null if the extra is missing.
     */
    public QueryCstInfoResponse.DataBean data;
    public ShowDialog mDialog;
    /** The first entry, waiting for its confirmation; null while none is typed. */
    public String firstPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_payment_pw;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.set_pay_pw_title));
        data = (QueryCstInfoResponse.DataBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnNext.setOnClickListener(v -> showPayPasswordDialog());
    }

    public void showPayPasswordDialog() {
        // A new dialog is made on each call; its listener hides it before handling the password.
        PayPasswordDialog dialog = new PayPasswordDialog(this);
        dialog.setListener(password -> {
            dialog.hide();
            onPasswordEntered(password);
        });
    }

    public void onPasswordEntered(String password) {
        // The same keypad serves both entries; firstPassword being null or set decides which one
        // this is.
        if (firstPassword == null) {
            firstPassword = password;
            mTvTip.setText(R.string.set_pay_pw_confirm);
            showPayPasswordDialog();
            return;
        }
        // On a mismatch the keypad is not reopened; the user presses next again to start over from
        // the first entry.
        if (!firstPassword.equals(password)) {
            firstPassword = null;
            mTvTip.setText(R.string.set_pay_pw_tip);
            ToastUtil.showMessage(this, getString(R.string.set_pay_pw_not_same));
            return;
        }
        setPayPassword(password);
    }

    public void setPayPassword(String password) {
        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, Object> params = new HashMap<>();
        // Only the MD5 hash leaves the device, under the key payPassward.
        params.put("payPassward", Md5Util.md5(password));
        ApiClient.getInstance().modifyPayPassword(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int code = response.getCode();
                    // The waiting dialog is hidden before the code is checked, so it is gone
                    // whichever branch runs.
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        SessionStore.setAuthenticationStep(3);
                        Intent intent = new Intent(this, JobInformationActivity.class);
                        intent.putExtra("data", data);
                        jumpToActivity(intent);
                        finish();
                    } else if (code == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        // Cleared so the next entry counts as a first entry again; a stream error
                        // goes to mError instead and leaves it set, so the next entry is compared
                        // with the stored one.
                        firstPassword = null;
                        mTvTip.setText(R.string.set_pay_pw_tip);
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }

    /** Back and the toolbar arrow ask first: leaving goes to the home page, staying closes the prompt. */
    @Override
    public void onBackPressed() {
        // Made once and reused on later back presses; super.onBackPressed is not called, so back
        // alone never closes the screen.
        if (mDialog == null) mDialog = new ShowDialog();
        mDialog.showCustomDialog(this, "Perhatian", getString(R.string.set_pay_pw_exit), "ok", getString(R.string.batal), new SetPaymentPwDialogListener(this));
    }
}

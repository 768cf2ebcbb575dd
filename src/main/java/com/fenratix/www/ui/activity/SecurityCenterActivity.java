/*
 * Runs the security center screen, with rows for the login password, the transaction password and
 * the phone number. Tapping the login password row opens CheckLoginPwActivity at once, while the
 * transaction password row first asks the server for the user's auth status and only then chooses
 * a screen or a dialog. A single ShowDialog in tipDialog is created on first use by
 * navigateByLoanStatus or showUnauthorizedDialog, reused after that, and dismissed in onDestroy.
 * navigateByLoanStatus picks the next screen from the loan status and authentication step held in
 * SessionStore.
 */
package com.fenratix.www.ui.activity;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.base.BaseActivity;
import com.fenratix.www.widget.OptionItemView;

import app.constants.AppConstants;
import app.session.SessionStore;
import app.api.ApiClient;
import app.ui.listener.SecurityCenterDialogListener;
import app.util.AppUtil;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

/**
 * 安全中心
 *
 */
public class SecurityCenterActivity extends BaseActivity {
    @BindView(R.id.oivLoginPw)
    public OptionItemView mOivLoginPw;

    @BindView(R.id.oivTransactionPw)
    public OptionItemView mOivTransactionPw;

    @BindView(R.id.oivPhoneNumber)
    public OptionItemView mOivPhoneNumber;


    /**
     * Created lazily and shared by both dialog methods, so it stays null until one of them runs;
     * closeDialog checks for that.
     */
    public ShowDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_center;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.pusat_keamanan));

    }

    @Override
    public void initListener() {
        super.initListener();

        mOivLoginPw.setOnClickListener(view -> jumpToActivity(CheckLoginPwActivity.class));
        mOivTransactionPw.setOnClickListener(view -> checkAuthStatus());
    }

    public void checkAuthStatus() {
        // The waiting dialog is hidden first thing in the success callback; on failure, mError
        // gets the error instead.
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        String token = SessionStore.getToken();
        // The request runs on the io scheduler and results are observed on the main thread, so the
        // dialog and navigation calls in the callback touch the UI from the UI thread.
        ApiClient.getInstance().checkAuthStatus(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideWaitingDialog();
                    // For example, code resultCode1010 with data "2" opens
                    // CheckTransactionPwActivity, while resultCode1010 with data "1" shows the
                    // unauthorized dialog.
                    if (response.getCode() == AppConstants.resultCode1010) {
                        if (response.getData().equals("2")) {
                            jumpToActivity(CheckTransactionPwActivity.class);
                        } else {
                            showUnauthorizedDialog();
                        }
                    } else if (response.getCode() == AppConstants.resultCode1011) {
                        LoginOut();
                    } else if (response.getCode() != AppConstants.resultCode1041) {
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }

    public void closeDialog() {
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the shared dialog here keeps it from outliving the activity's window.
        closeDialog();
    }

    /**
     * A static entry point that just runs navigateByLoanStatus on the given activity.
     */
    public static void routeByLoanStatus(SecurityCenterActivity activity) {
        activity.navigateByLoanStatus();
    }

    /**
     * 根据贷款状态跳转到不同Activity
     */
    public final void navigateByLoanStatus() {

        String loan_status = SessionStore.getLoanStatus();
        // Five statuses enter this block, but only unauthorized, no_apply and temp_apply have
        // cases below, so apply_refuse and amount_expire lead to no navigation.
        if (loan_status.equals("unauthorized")
                || loan_status.equals("apply_refuse")
                || loan_status.equals("amount_expire")
                || loan_status.equals("no_apply")
                || loan_status.equals("temp_apply")
                ) {
            int auth_step = SessionStore.getAuthenticationStep();
            switch (loan_status) {
                case "unauthorized":
                case "no_apply":
                    jumpToAuthActivity(AuthenticationActivity.class, AppConstants.preCenType);
                    break;
                case "temp_apply":
                    // For example, temp_apply with step 3 opens JobInformationActivity, steps 0 to
                    // 2 restart authentication, and a step outside 0 to 5 does nothing.
                    switch (auth_step) {
                        case 0:
                        case 1:
                        case 2:
                            jumpToAuthActivity(AuthenticationActivity.class, AppConstants.preCenType);
                            break;
                        case 3:
                            jumpToActivity(JobInformationActivity.class);
                            break;
                        case 4:
                            jumpToActivity(ContactsActivity.class);
                            break;
                        case 5:
                            jumpToActivity(AuthorizeActivity.class);
                            break;
                    }
                    break;
            }
        }
        // apply_unauthorized is not among the five statuses above, so at most one of the two
        // branches acts on a call.
        if (loan_status.equals("apply_unauthorized")) {
            if (tipDialog == null) {
                tipDialog = new ShowDialog();
            }
            tipDialog.showmTipDialog2(this, "Anda telah melengkapi data yang dibutuhkan. Pengajuan anda sedang dalam proses antrian. Mohon menunggu. Terima kasih.");
        }
    }

    //未授信提示框
    public final void showUnauthorizedDialog() {
        if (tipDialog == null) {
            tipDialog = new ShowDialog();
        }
        // The positive and negative choices go to a SecurityCenterDialogListener that holds this
        // activity.
        tipDialog.showCustomDialog(this, getString(R.string.masuk), getString(R.string.unauthorized_tip), AppUtil.getString(R.string.batal), AppUtil.getString(R.string.konfirmasi), new SecurityCenterDialogListener(this));
    }
}

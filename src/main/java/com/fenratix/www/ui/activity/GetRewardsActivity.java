/*
 * Shows the user's invitation code and lets them copy a share message that contains it. initData
 * sets the toolbar title and calls queryInvitationCode, which shows a waiting dialog, requests the
 * code with the session token on an IO thread and handles the reply on the main thread. A 1010
 * reply stores the code in invitationCode and displays it. The copy listener reads that same
 * field, so copying before the reply arrives puts an empty code into the message.
 */
package com.fenratix.www.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.util.AnalyticsTracker;
import app.util.AppUtil;
import app.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class GetRewardsActivity extends BaseActivity {
    /**
     * Starts empty and is filled only by a 1010 reply to queryInvitationCode.
     */
    public String invitationCode = "";

    public String getInvitationCodeString() {
        return invitationCode;
    }

    @BindView(R.id.invitation_code)
    public TextView mInvitationCode;
    @BindView(R.id.copy_code)
    public TextView mCopyCode;
    @BindView(R.id.fb_btn)
    public TextView mFbBtn;
    @BindView(R.id.ig_btn)
    public TextView mIgBtn;
    @BindView(R.id.wa_btn)
    public TextView mWaBtn;



    @Override
    public int getLayoutId() {
        return R.layout.activity_get_rewards;
    }



    @Override
    public void initData() {
        super.initData();
        setToolbarTitle("Dapatkan Bonus");
        queryInvitationCode();
    }



    @Override
    public void initListener() {
        super.initListener();
        // Builds the share text from the current code and the package name, writes it to the
        // system clipboard, shows a confirmation toast and logs the copy to analytics.
        mCopyCode.setOnClickListener(view -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText("Isi kode undangan saya " + getInvitationCodeString() + " (ditulis saat mendaftar), Anda bisa meminjam uang lewat iDana https://play.google.com/store/apps/details?id=" + AppUtil.getPackageName());
            ToastUtil.showMessage(this, AppUtil.getString(R.string.copy_sharecode_success));
            AnalyticsTracker.getInstance().logCopyInvitationCode();
        });

    }

    public void queryInvitationCode() {
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        String token = SessionStore.getToken();
        ApiClient.getInstance()
                .queryInvitationCode(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideWaitingDialog();

                    // A 1011 reply ends the session through LoginOut, and other codes show the
                    // server message and leave the displayed code unchanged; stream errors go to
                    // mError.
                    if (response.getCode() == AppConstants.resultCode1010) {
                        invitationCode = response.getData();
                        mInvitationCode.setText(invitationCode);

                    } else if (response.getCode() == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                    }

                } ,this::mError);
    }
}

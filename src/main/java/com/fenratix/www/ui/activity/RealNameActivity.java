/*
 * Shows the signed-in user's verified identity. Loading fetches the user detail with the stored
 * token, fills the name, KTP and phone rows, and caches the name and ID through SessionStore. The
 * base activity's lifecycle hooks drive the screen: initView sets the title, initListener wires
 * the phone row, and initData triggers loadData. Tapping the phone row opens a confirmation dialog
 * whose listener receives this activity. The dialog is kept in a field so that onDestroy can
 * dismiss it.
 */
package com.fenratix.www.ui.activity;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.base.BaseActivity2;
import com.fenratix.www.widget.OptionItemView;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.ui.listener.RealNameReplaceMobileListener;
import app.util.AppUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealNameActivity extends BaseActivity2 {

    @BindView(R.id.oivName)
    public OptionItemView mOivName;
    @BindView(R.id.oivKTP)
    public OptionItemView mOivKTP;
    @BindView(R.id.oivPhoneNumber)
    public OptionItemView mOivPhoneNumber;
    /**
     * Set only once the phone row has been tapped and null before that, which is why closeDialog
     * checks it.
     */
    public ShowDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_realname;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.verifikasi_identitas_asli));
    }

    @Override
    public void initListener() {
        super.initListener();
        mOivPhoneNumber.setOnClickListener(v -> ReplaceMobileNum());
    }

    @Override
    public void initData() {
        super.initData();
        loadData();
    }

    public void loadData() {
        String token = SessionStore.getToken();
        // The phone number shown comes from the local session, not from the server response.
        String phoneNumber = SessionStore.getPhone();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));

        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // the views can be touched. The waiting dialog is hidden before any branch runs, and
        // stream errors go to mError.
        ApiClient.getInstance().queryUserDetail(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int responseCode = response.getCode();
                    hideWaitingDialog();
                    if (responseCode == AppConstants.resultCode1010) {
                        // String concatenation turns any field type into text, and a null value
                        // appears as the word null instead of throwing.
                        mOivKTP.setRightText("" + response.getData().getCertId());
                        mOivName.setRightText("" + response.getData().getCustName());
                        mOivPhoneNumber.setRightText("" + phoneNumber);
                        SessionStore.saveIdentity(response.getData().getCustName(), "" + response.getData().getCertId());
                    } else if (responseCode == AppConstants.resultCode1011) {
                        // Result code resultCode1011 ends the session through LoginOut instead of
                        // showing the server message.
                        LoginOut();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }


    public void ReplaceMobileNum() {

        // Each tap creates a new dialog and overwrites the field, so closeDialog only reaches the
        // most recent one.
        dialog = new ShowDialog();
        dialog.showCustomDialog(this, getString(R.string.masuk),
                getString(R.string.ubah_nomor_handphone), getString(R.string.batal), getString(R.string.ok1), new RealNameReplaceMobileListener(this));
    }

    public void closeDialog() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeDialog();
    }
}

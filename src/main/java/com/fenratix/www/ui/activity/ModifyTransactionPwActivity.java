/*
 * Verifies the user's identity by face before the transaction password can change. The Next button
 * logs an analytics event and starts FaceVerifier detection with a FaceDetectionCallback bound to
 * this activity. startFaceComparison sends a captured image location with two channel constants to
 * the server. On success it opens WaitLiveResultActivity with the returned id; resultCode1011 logs
 * out, and any other code shows a failure dialog that offers customer service.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;

import face.sdk.core.detect.FaceVerifier;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.base.BaseActivity;
import com.trello.rxlifecycle.ActivityEvent;

import app.constants.AppConstants;
import app.core.common.ui.listener.FaceDetectionCallback;
import app.ui.listener.TransactionPwContactListener;
import app.util.AppUtil;
import app.util.AnalyticsTracker;
import app.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class ModifyTransactionPwActivity extends BaseActivity {

    @BindView(R.id.btnNext)
    public Button mBtnNext;
    /**
     * Created on first use by showTipDialog and dismissed in onDestroy.
     */
    public ShowDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_transaction_pw;
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnNext.setOnClickListener(v -> {
            AnalyticsTracker.getInstance().logApply3Alive();
            FaceVerifier.getInstance().startDetection(ModifyTransactionPwActivity.this, new FaceDetectionCallback(this));
        });
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.verifikasi_identitas));
    }

    /**
     * Posts the given location as "imgSelf", with the app type and business channel codes taken
     * from AppConstants.
     */
    public void startFaceComparison(String location) {
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, String> params = new HashMap<String, String>();
        params.put("imgSelf", location);
        params.put("appTypeName", AppConstants.xdgChannelCode);
        params.put("bizeCode", AppConstants.androidChannelCode);
        // bindUntilEvent(DESTROY) drops the subscription if the activity is destroyed before the
        // response arrives.
        ApiClient.getInstance().startFaceComparison(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(respnose -> {
                    int code = respnose.getCode();
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        Intent intent = new Intent(ModifyTransactionPwActivity.this, WaitLiveResultActivity.class);
                        // String concatenation turns the response data into text, so null data
                        // arrives as "null".
                        intent.putExtra("imgId", ""+respnose.getData());
                        jumpToActivity(intent);
                    } else if (code == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        showTipDialog();
                    }
                }, this::mError);

    }

    /**
     * Reuses one dialog instance; the contact button's listener receives this activity.
     */
    public void showTipDialog() {
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        dialog.showCustomDialog4(ModifyTransactionPwActivity.this, R.drawable.live_fail_img, "Identifikasi gagal",
                "tidak dapat mengubah kata sandi transaksi", "Batalkan",
                "Kontak layanan pelanggan", new TransactionPwContactListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        claseDialog();
    }

    public void claseDialog() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }
}

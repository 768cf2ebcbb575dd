/*
 * Reads a customer record and an ID-card file path from the launching intent, starts face liveness
 * detection when Next is pressed, and posts a face comparison request. The reply either moves on
 * to SetPaymentPwActivity, ends the session through LoginOut, or shows the server message. The
 * detection SDK is handed a LiveDetectionResultListener built around this activity.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;

import face.sdk.core.detect.FaceVerifier;

import com.idyo.yo1008.R;
import com.fenratix.www.response.QueryCstInfoResponse;
import com.fenratix.www.ui.base.BaseActivity;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.ui.listener.LiveDetectionResultListener;
import app.util.AnalyticsTracker;
import app.util.AppUtil;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class LiveDetectionActivity extends BaseActivity {

    @BindView(R.id.btnNext)
    public Button mBtnNext;

    public QueryCstInfoResponse.DataBean data;
    public String ktpFilePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_detection;
    }

    @Override
    public void initView() {
        super.initView();
        // getSerializableExtra returns null when the extra is absent, so data may be null.
        data = (QueryCstInfoResponse.DataBean) getIntent().getSerializableExtra("data");
        ktpFilePath = getIntent().getStringExtra("ktpFilePath");
    }

    @Override
    public void initData() {
        super.initData();
        AnalyticsTracker.getInstance().logApply3();
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnNext.setOnClickListener(view -> {
            // The tracking event is logged before detection starts, once for every press.
            AnalyticsTracker.getInstance().logApply3Alive();
            FaceVerifier faceVerifier = FaceVerifier.getInstance();
            // Each press starts a new detection with a fresh listener that holds this activity.
            faceVerifier.startDetection(LiveDetectionActivity.this, new LiveDetectionResultListener(LiveDetectionActivity.this));
        });
    }

    /**
     * The parameter data, not the field, is what gets forwarded on success. imgIdentity is sent
     * under the key imgIdentityFilePath, with the session token passed separately.
     */
    public void faceComparisonMohe(QueryCstInfoResponse.DataBean data, String imgSelf, String imgIdentity) {
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        String token = SessionStore.getToken();
        Map<String, String> map = new HashMap<>();
        map.put("imgSelf", imgSelf);
        map.put("imgIdentityFilePath", imgIdentity);
        map.put("appTypeName", AppConstants.xdgChannelCode);
        map.put("bizeCode", AppConstants.androidChannelCode);
        // The request runs on the io scheduler and the callback on the main thread, so the dialog
        // and navigation calls below touch the UI on its own thread.
        ApiClient.getInstance()
                .verifyFaceComparisonMohe(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    int code = r.getCode();
                    // The dialog is hidden before branching, so every coded reply closes it;
                    // errors go to mError instead.
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        Intent intent = new Intent(this, SetPaymentPwActivity.class);
                        intent.putExtra("data", data);
                        jumpToActivity(intent);
                    } else if (code == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(r.getMsg());
                    }
                }, throwable -> mError(throwable));
    }
}

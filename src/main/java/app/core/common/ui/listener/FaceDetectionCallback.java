package app.core.common.ui.listener;

import face.sdk.core.detect.DetectionCallback;
import face.sdk.core.detect.DetectionResult;

import com.fenratix.www.ui.activity.ModifyTransactionPwActivity;

import app.util.AnalyticsTracker;
import app.util.FileLogger;

/** Liveness result of ModifyTransactionPwActivity: the live image goes to the face comparison. */
public class FaceDetectionCallback implements DetectionCallback {

    private final ModifyTransactionPwActivity activity;

    public FaceDetectionCallback(ModifyTransactionPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, DetectionResult result) {
        FileLogger.error("ModifyTransactionPwActivity  i= " + code);
        switch (code) {
            case 0:
                AnalyticsTracker.getInstance().logApply3AliveSuccess();
                activity.startFaceComparison(result.verificationPackage);
                break;
            default:
                AnalyticsTracker.getInstance().logApply3AliveFail();
                break;
        }
    }

}

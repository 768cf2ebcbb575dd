/*
 * Receives live detection results. Every result code is written to the file log. Code 0 records a
 * success event and starts faceComparisonMohe with the activity's data, the result's verification
 * package and ktpFilePath. Any other code only records a failure event.
 */
package app.ui.listener;

import face.sdk.core.detect.DetectionCallback;
import face.sdk.core.detect.DetectionResult;

import com.fenratix.www.ui.activity.LiveDetectionActivity;

import app.util.AnalyticsTracker;
import app.util.FileLogger;

public class LiveDetectionResultListener implements DetectionCallback {

    private final LiveDetectionActivity activity;

    public LiveDetectionResultListener(LiveDetectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int i, DetectionResult result) {
        FileLogger.error("LiveDetectionActivity  i= " + i);
        // Only code 0 leads on to the comparison. For example, a code of 2 falls to default, logs
        // the failure event and stops there.
        switch (i) {
            case 0:
                AnalyticsTracker.getInstance().logApply3AliveSuccess();
                activity.faceComparisonMohe(activity.data, result.verificationPackage, activity.ktpFilePath);
                break;
            default:
                AnalyticsTracker.getInstance().logApply3AliveFail();
                break;
        }
    }

}

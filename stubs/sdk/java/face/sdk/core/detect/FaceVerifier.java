// Stand-in for the liveness-detection SDK's entry point (face.sdk.core.detect.FaceVerifier; vendor SDK no
// registry serves). The detection device here is the camera: a headless fragment has the camera app take
// one picture and hands that frame back, JPEG in Base64, as the live image. No liveness check is made.
package face.sdk.core.detect;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public final class FaceVerifier {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCELLED = 1;
    public static final int RESULT_NO_CAMERA = 2;

    private static final String TAG = "face.sdk.detect";
    private static FaceVerifier instance;

    private FaceVerifier() {
    }

    public static synchronized FaceVerifier getInstance() {
        if (instance == null) {
            instance = new FaceVerifier();
        }
        return instance;
    }

    public void startDetection(Activity activity, DetectionCallback callback) {
        CaptureFragment fragment = new CaptureFragment();
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class CaptureFragment extends Fragment {

        private static final int REQUEST_CAPTURE = 1;
        DetectionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (capture.resolveActivity(getActivity().getPackageManager()) == null) {
                finish(RESULT_NO_CAMERA, null);
            } else {
                startActivityForResult(capture, REQUEST_CAPTURE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CAPTURE) {
                return;
            }
            Bitmap frame = resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null
                    ? (Bitmap) data.getExtras().get("data") : null;
            if (frame == null) {
                finish(RESULT_CANCELLED, null);
                return;
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            DetectionResult result = new DetectionResult();
            result.verificationPackage = Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
            finish(RESULT_SUCCESS, result);
        }

        private void finish(int code, DetectionResult result) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                callback.onResult(code, result);
            }
        }
    }
}

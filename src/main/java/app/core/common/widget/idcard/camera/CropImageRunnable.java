package app.core.common.widget.idcard.camera;

import android.view.View;

import com.fenratix.www.widget.idcardcamera.camera.CameraActivity;

/**
 * Shows the preview and the crop frame once the screen has been laid out; the preview's surface,
 * and so the camera, comes up with it.
 */
public class CropImageRunnable implements Runnable {

    public final CameraActivity activity;

    public CropImageRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CameraActivity.getPreview(activity).setVisibility(View.VISIBLE);
        CameraActivity.getCropImage(activity).setVisibility(View.VISIBLE);
    }
}

/*
 * Confirm handler for a camera prompt on BigHeadPhotoActivity: it closes the prompt through
 * claseDialog and opens CameraActivity for a result, with take_type 1.
 */
package app.ui.listener;

import android.content.Intent;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.BigHeadPhotoActivity;
import com.fenratix.www.widget.idcardcamera.camera.CameraActivity;

public class BigHeadCameraDialogListener implements ShowDialog.OnBottomClickListener {

    private final BigHeadPhotoActivity activity;

    public BigHeadCameraDialogListener(BigHeadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void positive() {
        // The prompt is closed before the camera screen starts, so it is not left open beneath it.
        activity.claseDialog();
        // The KTP photo comes back under request code 2 with its path in "photoPath".
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("take_type", 1);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public void negtive() {
    }
}

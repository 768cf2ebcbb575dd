/*
 * Opens CameraActivity from the authentication activity's tip dialog: the positive button closes
 * that dialog if one exists, then launches the camera for a result, while the negative button does
 * nothing.
 */
package app.ui.listener;

import android.content.Intent;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.AuthenticationActivity;
import com.fenratix.www.widget.idcardcamera.camera.CameraActivity;

public class AuthenticationCameraListener implements ShowDialog.OnBottomClickListener {

    private final AuthenticationActivity activity;

    public AuthenticationCameraListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void positive() {
        if (null != activity.tipDialog) {
            activity.tipDialog.dismissDialog();
        }
        // The extra take_type is set to 1. Request code 1 is the value the activity's
        // onActivityResult gets back for this capture.
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("take_type", 1);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void negtive() {
    }

}

/*
 * Confirm handler for the second camera prompt on BigHeadPhotoActivity. It closes the prompt
 * through claseDialog, then starts CardCameraActivity for a result with no extras.
 * BigHeadCameraDialogListener differs: it adds take_type and uses request code 2.
 */
package app.ui.listener;

import android.content.Intent;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.BigHeadPhotoActivity;
import com.fenratix.www.widget.cardCamera.CardCameraActivity;

public class BigHeadCardCameraDialogListener implements ShowDialog.OnBottomClickListener {

    private final BigHeadPhotoActivity activity;

    public BigHeadCardCameraDialogListener(BigHeadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void positive() {
        activity.claseDialog();
        // The selfie comes back under request code 1 with its path in "IMAGE_PATH".
        activity.startActivityForResult(new Intent(activity, CardCameraActivity.class), 1);
    }

    @Override
    public void negtive() {
    }
}

/*
 * Single-button handler for a ShowDialog on BigHeadPhotoActivity. positive calls the activity's
 * claseDialog, and negtive has no body.
 */
package app.ui.listener;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.BigHeadPhotoActivity;

/**
 * The upload-failed dialog's only button closes the dialog.
 */
public class BigHeadBottomClickListener implements ShowDialog.OnBottomClickListener {

    private final BigHeadPhotoActivity activity;

    public BigHeadBottomClickListener(BigHeadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void positive() {
        activity.claseDialog();
    }

    @Override
    public void negtive() {
    }
}

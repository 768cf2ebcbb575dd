/*
 * On a click while the preview is running and a camera exists, it restarts the preview and starts
 * autofocus.
 */
package d.f.a.m.camera;

import android.view.View;

import com.fenratix.www.widget.cardCamera.CardCameraActivity;

public class AutoFocusClickListener implements View.OnClickListener {
    public final CardCameraActivity activity;

    public AutoFocusClickListener(CardCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CardCameraActivity.isPreviewing(activity) && CardCameraActivity.getCamera(activity) != null) {
            CardCameraActivity.getCamera(activity).startPreview();
            // FocusCancelCallback ends the focus cycle once it reports, whether or not focusing
            // succeeded.
            CardCameraActivity.getCamera(activity).autoFocus(new FocusCancelCallback(this));
        }
    }
}

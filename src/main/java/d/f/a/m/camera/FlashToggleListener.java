/*
 * Switches the camera flash on each click. It swaps the flash icon, turns the light on or off
 * through the activity, and then flips the activity's flash flag.
 */
package d.f.a.m.camera;

import android.view.View;
import android.widget.ImageView;

import com.idyo.yo1008.R;
import com.fenratix.www.widget.cardCamera.CardCameraActivity;

public class FlashToggleListener implements View.OnClickListener {
    public final CardCameraActivity activity;
    public final ImageView flashView;

    public FlashToggleListener(CardCameraActivity activity, ImageView flashView) {
        this.activity = activity;
        this.flashView = flashView;
    }

    @Override
    public void onClick(View v) {
        // Toggle the flash light
        if (CardCameraActivity.isFlashOn(activity)) {
            // The icon and the action follow the state before the click; the flag is flipped only
            // afterwards.
            flashView.setImageResource(R.mipmap.camera_flash_on);
            activity.offLight();
        } else {
            flashView.setImageResource(R.mipmap.camera_flash_off);
            activity.openLight();
        }
        // The flag is read again here, after offLight or openLight has run, and stored negated.
        CardCameraActivity.setFlashOn(activity, !CardCameraActivity.isFlashOn(activity));
    }
}

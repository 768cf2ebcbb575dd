/*
 * Autofocus callback that cancels autofocus as soon as focusing reports a result, whether it
 * succeeded or failed.
 */
package d.f.a.m.camera;

import android.hardware.Camera;

public class FocusCancelCallback implements Camera.AutoFocusCallback {
    public final AutoFocusClickListener autoFocusClickListener;

    public FocusCancelCallback(AutoFocusClickListener autoFocusClickListener) {
        this.autoFocusClickListener = autoFocusClickListener;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        camera.cancelAutoFocus();
    }
}

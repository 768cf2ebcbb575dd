/*
 * Runs a focus loop on the main thread. The constructor calls run, which starts an auto-focus. Its
 * callback posts run again after FOCUS_INTERVAL_MS, and a start that throws retries after the same
 * delay. stopped ends the loop, and release also removes any queued run.
 */
package d.f.a.m.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps a previewing camera in focus: focuses at once, then again two seconds after each focus
 * ends, until release.
 */
public class CameraPreviewHelper implements Camera.AutoFocusCallback, Runnable {

    public static final long FOCUS_INTERVAL_MS = 2000L;

    public final Camera camera;
    /**
     * A main-looper handler, so every later focus request runs on the main thread, whatever thread
     * built the helper.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean stopped;

    public CameraPreviewHelper(Camera camera) {
        this.camera = camera;
        run();
    }

    @Override
    public void run() {
        if (stopped) {
            return;
        }
        try {
            camera.autoFocus(this);
        } catch (RuntimeException e) {
            // The camera could not focus now, so it tries again later
            handler.postDelayed(this, FOCUS_INTERVAL_MS);
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // A callback that arrives after release schedules nothing more.
        if (!stopped) {
            handler.postDelayed(this, FOCUS_INTERVAL_MS);
        }
    }

    /**
     * Stops focusing. A camera that is already released is not touched.
     */
    public void release(boolean cameraAlreadyReleased) {
        stopped = true;
        handler.removeCallbacks(this);
        if (!cameraAlreadyReleased) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}

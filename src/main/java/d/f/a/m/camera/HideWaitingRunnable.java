/*
 * Runnable posted to the UI thread to close the waiting dialog of the activity tied to the given
 * PhotoTakenCallback.
 */
package d.f.a.m.camera;

public class HideWaitingRunnable implements Runnable {

    public final PhotoTakenCallback photoTakenCallback;

    public HideWaitingRunnable(PhotoTakenCallback photoTakenCallback) {
        this.photoTakenCallback = photoTakenCallback;
    }

    @Override
    public void run() {
        photoTakenCallback.activity.hideWaitingDialog();
    }
}

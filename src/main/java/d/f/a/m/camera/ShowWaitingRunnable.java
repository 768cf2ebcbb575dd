/*
 * Runnable posted to the UI thread to show the activity's waiting dialog while the photo is being
 * saved.
 */
package d.f.a.m.camera;

public class ShowWaitingRunnable implements Runnable {
    public final PhotoTakenCallback photoTakenCallback;

    public ShowWaitingRunnable(PhotoTakenCallback photoTakenCallback) {
        this.photoTakenCallback = photoTakenCallback;
    }

    @Override
    public void run() {
        photoTakenCallback.activity.showWaitingDialog("Penyimpanan gambar");
    }
}

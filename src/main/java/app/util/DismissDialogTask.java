/*
 * Runs on the UI thread when a download finishes and closes the UpdateChecker's dialog if one was
 * created.
 */
package app.util;

public class DismissDialogTask implements Runnable {

    public final DownloadListenerImpl listener;

    public DismissDialogTask(DownloadListenerImpl listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.updateChecker.dialog != null) {
            listener.updateChecker.dialog.dismissDialog();
        }
    }
}

/*
 * Runs on the UI thread and switches the UpdateChecker's existing dialog into its progress display
 * when a download starts.
 */
package app.util;

public class ShowProgressTask implements Runnable {

    public final DownloadListenerImpl listener;

    public ShowProgressTask(DownloadListenerImpl listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.updateChecker.dialog.showProgress();
    }
}

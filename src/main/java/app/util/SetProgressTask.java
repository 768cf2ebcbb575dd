/*
 * Runs on the UI thread and pushes one download progress value into the UpdateChecker's dialog,
 * which must already exist.
 */
package app.util;

public class SetProgressTask implements Runnable {

    public final int progress;
    public final DownloadListenerImpl listener;

    public SetProgressTask(DownloadListenerImpl listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        listener.updateChecker.dialog.setProgress(progress);
    }
}

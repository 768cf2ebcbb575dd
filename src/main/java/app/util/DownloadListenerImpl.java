/*
 * Connects download callbacks to the UpdateChecker's dialog. Start, progress and completion are
 * passed to the activity's UI thread as small Runnable tasks, and completion then starts
 * installing the downloaded file.
 */
package app.util;

import app.download.listener.DownloadListener;

import java.io.File;

public class DownloadListenerImpl implements DownloadListener {

    public final UpdateChecker updateChecker;

    public DownloadListenerImpl(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
    }

    // 开始下载
    @Override
    public void onStart() {
        updateChecker.mActivity. runOnUiThread(new ShowProgressTask(this));
    }

    // 下载完成
    @Override
    public void onComplete(String path, File file) {
        // Installation starts right after the dismissal is posted, without waiting for it to run.
        updateChecker.mActivity.runOnUiThread(new DismissDialogTask(this));
        // 安装apk文件
        UpdateChecker.install(updateChecker, file);
    }

    @Override
    public void onError(String msg) {
        // Unlike the other callbacks, this one touches the dialog on whatever thread reports the
        // error, not through runOnUiThread.
        if (updateChecker.dialog != null){
            updateChecker.dialog.dismissDialog();
        }
        AppUtil.showMessage("Jalan di depan penuh sesak, silakan coba lagi nanti");
    }

    // 下载进度
    @Override
    public void onProgress(int progress) {
        updateChecker.mActivity.runOnUiThread(new SetProgressTask(this, progress));
    }


}

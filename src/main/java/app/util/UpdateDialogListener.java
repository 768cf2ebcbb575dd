/*
 * Handles the upgrade dialog's buttons. Confirm switches the dialog text to its downloading state
 * and downloads url with the checker's listener. Cancel clears the stored upgrade flag, so
 * checkUpdate stops prompting.
 */
package app.util;

import com.fenratix.www.dialog.ShowDialog;

import app.session.SessionStore;

public class UpdateDialogListener implements ShowDialog.OnBottomClickListener {

    public final UpdateChecker updateChecker;
    public final String url;

    public UpdateDialogListener(UpdateChecker updateChecker, String url) {
        this.updateChecker = updateChecker;
        this.url = url;
    }

    @Override
    public void positive() {
        if (updateChecker.dialog != null) {
            // 修改文字
            updateChecker.dialog.showDownloadingText();
        }
        // 下载
        updateChecker.downloader.download(url, UpdateChecker.getListener(updateChecker));
    }

    @Override
    public void negtive() {
        SessionStore.setUpgradeFlag(false);
    }
}

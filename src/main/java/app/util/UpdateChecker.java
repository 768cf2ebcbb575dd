/*
 * Drives the in-app upgrade flow. checkUpdate runs only for a non-zero data type with the stored
 * upgrade flag set. It deletes any old downloaded apk, compares the stored version name with the
 * installed one, and shows either an upgrade dialog or an up-to-date message. The dialog's confirm
 * button, through UpdateDialogListener, downloads with downloader and reports to mListener.
 * mListener's callbacks update this dialog and finally call startInstall through install.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;

import app.constants.AppConstants;
import app.core.common.net.download.Downloader;
import app.download.listener.DownloadListener;
import app.session.SessionStore;

import java.io.File;

public class UpdateChecker {

    /**
     * Built with this instance during field initialisation, so each checker and its listener refer
     * to each other one to one.
     */
    public DownloadListener mListener = new DownloadListenerImpl(this);

    public ShowDialog dialog;
    public Activity mActivity;
    public Downloader downloader;

    public UpdateChecker(Activity activity) {
        this.mActivity = activity;
        // downloader is always null at this point in construction, so every checker gets its own
        // Downloader.
        if (downloader == null)
            downloader = new Downloader();
    }

    public static DownloadListener getListener(UpdateChecker updateChecker) {
        return updateChecker.mListener;
    }

    public static void install(UpdateChecker updateChecker, File file) {
        updateChecker.startInstall(file);
    }

    /**
     * dataType 为0时直接返回；
     * 仅当 SessionStore.isUpgradeFlag() 为 true 时才会弹出更新对话框
     */
    public void checkUpdate(int dataType, final String applyUrl, String remark) {
        if (dataType == 0) {
            return;
        }
        // 确认app是否会弹出更新标志
        if (!SessionStore.isUpgradeFlag()) {
            return;
        }
        // 删除过时apk文件
        DirUtils.deleteFile(new File(DirUtils.getDirPath("download"),AppConstants.appName+ ".apk").getAbsolutePath());

        // The old apk was already deleted above, so it is removed even when no newer version turns
        // out to exist.
        String currentVersion = SessionStore.getVersionName();
        String version = VersionUtil.getVersionName();
        // The result is 1 only when the stored version is numerically higher; 1.2.10 against 1.2.9
        // gives 1, and equal or lower versions show the up-to-date message.
        int result = VersionUtil.compareVersion(currentVersion, version);
        // 服务端的版本大于本地的版本
        // 弹出自定义对话框
        if (result == 1) {
            // The dialog is created once and then reused by later checks; the listener classes
            // reach it through this public field.
            if (dialog == null) {
                dialog = new ShowDialog();
            }
            dialog.showUpgradeDialog(mActivity, dataType, "Ada versi baru applikasi",
                    remark,
                    AppUtil.getString(R.string.batal),
                    AppUtil.getString(R.string.konfirmasi),
                    new UpdateDialogListener(this, applyUrl));
        } else {
            // 如果不大于 就说明是最新版本
            AppUtil.showMessage("Saat ini versi terbaru");
        }



    }

    /**
     * 启动安装
     * @param newFile newFile
     */
    public final void startInstall(File newFile){

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // From API 24 a file Uri cannot be handed to another app, so a FileProvider content Uri
        // with authority package name plus .fileProvider is used, with read permission granted. A
        // provider with that authority must be declared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mActivity, AppUtil.getPackageName() + ".fileProvider", newFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(newFile);
            // Older versions use a plain file Uri and start the handler in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // Starts whichever activity handles ACTION_VIEW for the apk MIME type; mActivity must
        // still be usable at this point.
        mActivity.startActivity(intent);
    }
}

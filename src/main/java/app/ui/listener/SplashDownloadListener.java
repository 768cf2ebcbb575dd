/*
 * When a download completes, reads the file's text through the splash activity and decrypts it
 * with AesUtil using SplashActivity.secretKey. It then stores the result as the session base URL.
 * Start, progress and error events are ignored.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.SplashActivity;

import app.download.listener.DownloadListener;
import app.security.AesUtil;
import app.session.SessionStore;
import app.util.FileLogger;

import java.io.File;

public class SplashDownloadListener implements DownloadListener {

    private final SplashActivity owner;

    public SplashDownloadListener(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String path, File file) {
        String fileContent = SplashActivity.readTextFromFile(owner, file);
        // Both the raw and the decrypted content are logged at debug level with an empty tag.
        FileLogger.debug("", "DownloadListener  fileContent:" + fileContent);

        String decrypt = AesUtil.decrypt(fileContent, SplashActivity.secretKey);
        FileLogger.debug("", "DownloadListener  decrypt:" + decrypt);

        // The decrypted content is only used as base URL when it looks like an http address
        if (decrypt.startsWith("http")) {
            // When the text does not start with http, the base URL stored earlier is left
            // unchanged.
            SessionStore.setBaseUrl(decrypt);
        }
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String msg) {
    }
}

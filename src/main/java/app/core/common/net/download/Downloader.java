package app.core.common.net.download;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.download.listener.DownloadListener;
import app.thread.ThreadPoolHolder;
import app.util.DirUtils;

/**
 * 文件下载：在线程池中把 url 下载到 download 目录（文件名取 url 的最后一段），通过 DownloadListener 回调
 */
public class Downloader {

    public static final String DOWNLOAD_DIR = "download";

    public void download(final String url, final DownloadListener listener) {
        ThreadPoolHolder.getInstance().execute(() -> downloadFile(url, listener));
    }

    public final void downloadFile(String url, DownloadListener listener) {
        HttpURLConnection connection = null;
        try {
            listener.onStart();
            DirUtils.createDir(DOWNLOAD_DIR);
            File file = new File(DirUtils.getDirPath(DOWNLOAD_DIR), getFileName(url));
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                listener.onError("HTTP " + responseCode);
                return;
            }
            long total = connection.getContentLength();
            long done = 0;
            int lastProgress = -1;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        int progress = (int) (done * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.onProgress(progress);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            listener.onComplete(file.getAbsolutePath(), file);
        } catch (IOException e) {
            listener.onError(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * url 路径的最后一段
     */
    public static String getFileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? DOWNLOAD_DIR : name;
    }
}

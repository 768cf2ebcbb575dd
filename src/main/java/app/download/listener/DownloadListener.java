package app.download.listener;

import java.io.File;

/**
 * 下载回调（在下载线程中调用）
 */
public interface DownloadListener {

    /**
     * 开始下载
     */
    void onStart();

    /**
     * 下载进度
     *
     * @param progress 0 ~ 100
     */
    void onProgress(int progress);

    /**
     * 下载完成
     *
     * @param path 文件路径
     * @param file 文件
     */
    void onComplete(String path, File file);

    /**
     * 下载失败
     *
     * @param msg 错误信息
     */
    void onError(String msg);
}

/*
 * Builds paths under the app's internal files directory and external cache, creates and deletes
 * files there, and writes text files; every method resolves the context through AppUtil.
 */
package app.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 应用私有目录（crash、idcard、download）与文件读写
 */
public class DirUtils {

    /**
     * 获取目录路径，以分隔符结尾
     *
     * @param name 目录名
     */
    public static String getDirPath(String name) {
        // Only builds the path; the directory exists only after createDir. For name "crash" the
        // result is the files directory path followed by /crash/.
        return new File(AppUtil.getContext().getFilesDir(), name).getAbsolutePath() + File.separator;
    }

    /**
     * 获取临时目录路径，以分隔符结尾；外部存储不可用时返回 null
     *
     * @param name 目录名
     */
    public static String getTempDirPath(String name) {
        File cacheDir = AppUtil.getContext().getExternalCacheDir();
        if (cacheDir == null) {
            return null;
        }
        return new File(cacheDir, name).getAbsolutePath() + File.separator;
    }

    /**
     * 创建目录
     *
     * @param name 目录名
     */
    public static void createDir(String name) {
        File dir = new File(getDirPath(name));
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders, so a nested name such as a/b works.
            dir.mkdirs();
        }
    }

    /**
     * 删除文件
     *
     * @param path 文件路径
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 写入文本
     *
     * @param text   内容
     * @param path   文件路径
     * @param append true 追加到文件末尾，false 覆盖
     */
    public static void appendText(String text, String path, boolean append) {
        FileWriter writer = null;
        try {
            // The parent folder is made first because FileWriter fails when it is missing; path
            // needs a parent part, since getParentFile returns null for a bare file name.
            new File(path).getParentFile().mkdirs();
            writer = new FileWriter(path, append);
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The writer is closed in finally so the file handle is released even when write
            // throws.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

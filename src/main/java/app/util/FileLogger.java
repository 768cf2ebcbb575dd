/*
 * Writes log text to files: writeLog always appends, while writeLogEntry adds a CRLF and calls
 * DirUtils under one static lock, so writes through this class run one at a time.
 */
package app.util;

public class FileLogger {

    /**
     * One lock is shared across all file paths, so writes to different files also wait on each
     * other.
     */
    public static final Object LOCK = new Object();

    public static void error(String message) {
    }

    public static void error(String tag, String message) {
    }

    public static void debug(String message) {
    }

    public static void debug(String tag, String message) {
    }

    public static void warn(String tag, String message) {
    }

    public static void logConsole(String logMessage) {
    }

    public static void logAlert(String tag, String message) {
    }

    public static void logException(Throwable t) {
    }

    public static void writeLog(String message, String filePath) {
        writeLogEntry(message, filePath, true);
    }

    /**
     * append goes straight to DirUtils.appendText; writeLog always passes true.
     */
    public static void writeLogEntry(final String message, String filePath, boolean append) {
        synchronized (LOCK) {
            DirUtils.appendText(message + "\r\n", filePath, append);
        }
    }
}

/*
 * Installs crash handling once per process. CrashHandler is set up first, then a CrashFileWriter
 * is wrapped around whatever default handler results. An uncaught exception is therefore written
 * to a timestamped file in the crash directory before the earlier handler sees it. The instanceof
 * check on the current default handler is what makes repeated init calls return without doing
 * anything.
 */
package lib.crash.report;

import android.content.Context;

import app.util.DirUtils;
import crash.CrashHandler;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃上报初始化：把 crash.CrashHandler 设为进程的未捕获异常处理器，并在它之前把崩溃记录写进 crash 目录
 */
public class CrashReporter {

    /**
     * Sets the handlers once per process: MainActivity calls this from each of its instances, and a second
     * CrashHandler.init would make the handler its own default.
     *
     * @param context 任意 Context
     * @param params  配置参数，传 null 使用默认
     */
    public static synchronized void init(Context context, Object params) {
        if (Thread.getDefaultUncaughtExceptionHandler() instanceof CrashFileWriter) {
            return;
        }
        CrashHandler.getInstance().init(context.getApplicationContext());
        // The default handler is read after CrashHandler.init, so the writer sits in front of
        // whatever that call installed.
        Thread.setDefaultUncaughtExceptionHandler(new CrashFileWriter(Thread.getDefaultUncaughtExceptionHandler()));
    }

    /** Writes the crash's stack trace to a file of the crash folder, then hands the crash on. */
    static class CrashFileWriter implements Thread.UncaughtExceptionHandler {
        final Thread.UncaughtExceptionHandler next;

        CrashFileWriter(Thread.UncaughtExceptionHandler next) {
            this.next = next;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            StringWriter trace = new StringWriter();
            ex.printStackTrace(new PrintWriter(trace));
            // The time is formatted with the US locale, so the file name keeps ASCII digits
            // whatever the device language.
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date());
            DirUtils.appendText(thread.getName() + "\n" + trace, DirUtils.getDirPath("crash") + "crash-" + time + ".txt", false);
            // The crash is passed on only after the file is written, so the earlier handler still
            // runs.
            next.uncaughtException(thread, ex);
        }
    }
}

package crash;

import android.content.Context;

import octopus.aspirit.controller.OctopusManager;
import octopus.aspirit.sdk.core.report.CrashReporter;
import octopus.aspirit.util.Logger;
import octopus.aspirit.sdk.core.util.PreferenceStore;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 崩溃处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler mInstance; // 单例模式

    public Context mContext; // 程序Context
    public Thread.UncaughtExceptionHandler defaultHandler; // 系统默认的UncaughtException处理类

    // 用来存储上次崩溃时间
    public PreferenceStore preferences = null;

    // 获取CrashHandler实例 ,单例模式
    public static synchronized CrashHandler getInstance() {
        if (mInstance == null) {
            mInstance = new CrashHandler();
        }
        return mInstance;
    }

    public void init(Context ctx) {
        mContext = ctx;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // 10秒内二次崩溃直接退出进程，否则交给默认处理器
        preferences = new PreferenceStore(mContext);
        // The crash is reported before the timing check, so it is saved even when the process
        // exits right after.
        reportCrash(ex);
        // The previous time is read before the new one is stored. With the 0 default the first
        // crash always goes to the previous handler; a second crash within 10 * 1000 ms exits with
        // status 1.
        Long lastTime = preferences.getLong("octopus_crash_time", 0L);
        preferences.putLong("octopus_crash_time", System.currentTimeMillis());
        if ((System.currentTimeMillis() - lastTime) < 10 * 1000) {
            System.exit(1);
        } else if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            System.exit(0);
        }
    }

    /**
     * 自定义错误处理,收集错误信息 发送报告等操作均在此完成.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    public final boolean reportCrash(Throwable ex) {
        if (ex == null)
            return false;
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String errLog = stringWriter.toString();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        CrashReporter.saveCrashLog(OctopusManager.getInstance().getVersion(),simpleDateFormat.format(new Date()), "10000", errLog);
        CrashReporter.uploadCrashLogs();
        CrashReporter.setEnabled(false);
        Logger.e("Crash handler:" + errLog);
        return true;
    }
}

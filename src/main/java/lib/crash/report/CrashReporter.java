package lib.crash.report;

import android.content.Context;

import crash.CrashHandler;

/**
 * 崩溃上报初始化：把 crash.CrashHandler 设为进程的未捕获异常处理器
 */
public class CrashReporter {

    /**
     * @param context 任意 Context
     * @param params  配置参数，传 null 使用默认
     */
    public static void init(Context context, Object params) {
        CrashHandler.getInstance().init(context.getApplicationContext());
    }
}

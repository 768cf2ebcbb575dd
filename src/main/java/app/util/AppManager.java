/*
 * Implements press-back-twice-to-exit on a process-wide singleton: the first press shows a toast
 * and arms a flag that a Runnable on mainHandler clears after EXIT_INTERVAL.
 */
package app.util;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

/**
 * 应用管理：主线程 Handler 与“再按一次退出”
 */
public class AppManager {

    /**
     * 两次按返回键的最长间隔（毫秒）
     */
    public static final long EXIT_INTERVAL = 2000;

    public static AppManager instance;

    public Handler mainHandler;

    /**
     * 第一次按下返回键后为 true，EXIT_INTERVAL 后恢复为 false
     */
    public boolean exitPending = false;

    public Runnable resetExitTask = () -> exitPending = false;

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 设置主线程 Handler
     */
    public void setMainHandler(Handler handler) {
        // Must be called before isExitConfirmed, which posts and removes the reset task through
        // this handler.
        this.mainHandler = handler;
    }

    /**
     * 再按一次退出：第一次按下时提示并返回 false，EXIT_INTERVAL 内再次按下返回 true
     */
    public boolean isExitConfirmed(Activity activity) {
        // Trace: a press at 0 ms returns false and schedules the reset for 2000 ms; a press at
        // 1500 ms cancels it and returns true; one at 2500 ms counts as a new first press.
        if (exitPending) {
            mainHandler.removeCallbacks(resetExitTask);
            exitPending = false;
            return true;
        }
        exitPending = true;
        ToastUtil.showToast(activity, "Tekan sekali lagi untuk keluar", Toast.LENGTH_SHORT);
        mainHandler.postDelayed(resetExitTask, EXIT_INTERVAL);
        return false;
    }
}

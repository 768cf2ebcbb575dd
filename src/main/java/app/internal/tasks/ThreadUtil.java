package app.internal.tasks;

import android.os.Looper;

public final class ThreadUtil {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}

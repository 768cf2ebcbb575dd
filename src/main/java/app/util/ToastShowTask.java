/*
 * Main-thread step of ToastUtil.showToast. While holding toastLock, it either reuses ToastUtil's
 * shared Toast or creates one from the application context. It then applies the duration, the
 * prepared custom view and centre gravity, and shows the toast.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public final class ToastShowTask implements Runnable {

    public final int duration;
    public final Context context;
    public final String message;
    public final View view;

    public ToastShowTask(int duration, Context context, String message, View view) {
        this.duration = duration;
        this.context = context;
        this.message = message;
        this.view = view;
    }

    @Override
    public void run() {
        synchronized (ToastUtil.toastLock) {
            if (ToastUtil.currentToast != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    ToastUtil.cancelToast();
                }

                ToastUtil.currentToast.setDuration(duration);

            } else {
                // The Toast kept in a static field is built from the application context, not from
                // the caller's context.
                ToastUtil.setToast(Toast.makeText(context.getApplicationContext(), message, duration));
                ToastUtil.currentToast.setDuration(duration);
            }
            // Each run replaces the view, so the reused Toast always shows the latest message.
            ToastUtil.currentToast.setView(view);
            ToastUtil.currentToast.setGravity(Gravity.CENTER, 0, 0);
            ToastUtil.currentToast.show();
        }
    }
}

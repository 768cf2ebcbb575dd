/*
 * Shows centred custom-view toasts from any thread. showToast inflates the toast_view layout on
 * the calling thread and posts a ToastShowTask to a main-looper Handler, which reuses the single
 * Toast in currentToast. toastLock guards that Toast while it is built and shown, and cancelToast
 * queues a ToastCancelTask the same way. showMessage first rewrites empty, server-error and
 * timeout texts to resource strings.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.idyo.yo1008.R;

@SuppressLint("InflateParams")
public class ToastUtil {

    /**
     * Bound to the main looper, so every posted task runs on the UI thread whatever thread the
     * caller is on.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    public static Toast currentToast = null;

    /**
     * ToastShowTask holds this lock while it reads and changes currentToast.
     */
    public static Object toastLock = new Object();

    public static Toast setToast(Toast toast) {
        ToastUtil.currentToast = toast;
        return ToastUtil.currentToast;
    }

    public static void showToast(Context context, String message, int showLength) {
        try {
            // A null context or an empty message returns silently without showing anything.
            if (context == null || handler == null) {
                return;
            }
            if (TextUtils.isEmpty(message)) {
                return;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(message);
            handler.post(new ToastShowTask(showLength, context, message, view));
        } catch (Exception e) {
            Log.e("", "showToast e = " + e.getMessage());
        }
    }

    public static void showMessage(Context context, String message) {

        if (message == null || message.equals("") || message.isEmpty()) {
            message = AppUtil.getString(R.string.server_congestion);
        }
        if (ValidationUtil.isServerError(message)) {
            message = AppUtil.getString(R.string.server_error);
        }
        if (message.contains("timeout")) {
            message = AppUtil.getString(R.string.server_error_1);
        }
        ToastUtil.showToast(AppUtil.getContext(), message, Toast.LENGTH_SHORT);
    }

    public static void cancelToast() {
        try {
            if (currentToast != null && handler != null) {
                // Cancellation is queued behind any pending show tasks on the main thread rather
                // than run at once, and any exception is swallowed.
                handler.post(new ToastCancelTask());
            }
        }
        catch (Exception e) {
        }
    }
}

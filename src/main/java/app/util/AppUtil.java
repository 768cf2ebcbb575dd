/*
 * Static helpers built on the application context from BaseApp: resource strings and colours,
 * package name, dp-to-pixel conversion and a centred custom toast. showMessage rewrites empty,
 * server-error and timeout texts to fixed resource strings, then shows the result through
 * showToastView, which reuses one shared Toast.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.idyo.yo1008.R;
import com.fenratix.www.app.base.BaseApp;

public class AppUtil {

    public static void showMessage(String message) {
            // The checks run in order on the already replaced text, so the timeout test sees the
            // resource string whenever an earlier rule fired.
            if (message == null || message.equals("") || message.isEmpty()) {
                message = getString(R.string.server_congestion);
            }
            if (ValidationUtil.isServerError(message)) {
                message = getString(R.string.server_error);
            }
            if (message.contains("timeout")) {
                message = getString(R.string.server_error_1);
            }
        showToastView(message, Toast.LENGTH_SHORT);
    }

    public static int getColor(int id) {
        return getResources().getColor(id);
    }

    public static Context getContext() {
        return BaseApp.getContext();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }

    public static String getString(int id,
                                   Object ...args) {
        return getResources().getString(id, args);
    }

    /**
     * Created lazily on the first show and reused afterwards, so each new message replaces the
     * view of the same Toast.
     */
    public static Toast toast = null;

    public static void showToastView(String content, int time) {
        //初始化view；
        View view = LayoutInflater.from(AppUtil.getContext()).inflate(R.layout.toast_view, null);
        //初始化组件
        TextView tv = view.findViewById(R.id.tv);
        //显示内容
        tv.setText(content);
        try {
            if (toast == null) {
                // Only the first call creates the Toast; its text is covered by the custom view
                // set just below.
                toast = Toast.makeText(AppUtil.getContext(), content, Toast.LENGTH_SHORT);
            }
            toast.setView(view);
            toast.setDuration(time);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }catch (Exception e) {
            // Fallback when showing throws, for example on a thread without a looper: a plain
            // toast without the custom view is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(AppUtil.getContext(), content, time).show());
        }
    }

    public static int dpToPx(int dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel; 19 dp at density 1.5 is 28.5 +
        // 0.5 = 29 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static Resources getResources() {
        return getContext().getResources();
    }
}

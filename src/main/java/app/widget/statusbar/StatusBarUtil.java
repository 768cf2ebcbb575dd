/*
 * Colors the status bar on Android 5.0 and later, darkening the chosen color by blending it toward
 * black; earlier versions are left unchanged.
 */
package app.widget.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtil {

    /**
     * 设置状态栏颜色
     *
     * @param activity 需要设置的 activity
     * @param color    状态栏颜色值
     * @param alpha    状态栏透明度 0 ~ 255，值越大颜色越深
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A translucent status bar would override the color, and the window draws the bar
            // background only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(darken(color, alpha));
        }
    }

    /**
     * 按透明度叠加黑色
     */
    public static int darken(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // Example: red 255, green 128, blue 64 with alpha 51 gives factor 0.8 and rounds to 204,
        // 102, 51; alpha 255 gives black, and this branch always returns an opaque color.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.rgb(red, green, blue);
    }
}

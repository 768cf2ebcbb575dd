// Stand-in for TongDun's FMAgent (cn.tongdun.android.shell, vendor device-fingerprint SDK no registry
// serves). Instead of collecting the device profile for TongDun's servers, it makes the blackBox token
// on the device itself: a SHA-256 digest of the device's identifiers, Base64, cut to the maximum size.
package cn.tongdun.android.shell;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import cn.tongdun.android.shell.inter.FMCallback;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public final class FMAgent {

    public static final String OPTION_DOMAIN = "domain";
    public static final String OPTION_BLACKBOX_MAXSIZE = "blackbox_maxsize";
    public static final String ENV_PRODUCTION = "env_production";

    private FMAgent() {
    }

    public static void initWithCallback(Context context, String env, Map<String, Object> options, FMCallback callback) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.FINGERPRINT
                + "|" + context.getPackageName() + "|" + env;
        String blackBox;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(device.getBytes(Charset.forName("UTF-8")));
            blackBox = Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        Object maxSize = options == null ? null : options.get(OPTION_BLACKBOX_MAXSIZE);
        if (maxSize instanceof Integer && blackBox.length() > (Integer) maxSize) {
            blackBox = blackBox.substring(0, (Integer) maxSize);
        }
        callback.onEvent(blackBox);
    }
}

// Stand-in for the Octopus SDK's logger (vendor AAR no registry serves): writes to the device log.
package octopus.aspirit.util;

import android.util.Log;

public final class Logger {

    private static final String TAG = "Octopus";

    private Logger() {
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}

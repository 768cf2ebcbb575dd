// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android), which no registry here serves. Tracked
// events go to the device log; like Adjust, an event without a token is refused.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {

    private static final String TAG = "Adjust";

    private Adjust() {
    }

    public static void trackEvent(AdjustEvent event) {
        if (event == null || event.eventToken == null || event.eventToken.isEmpty()) {
            Log.e(TAG, "Missing event token, event not tracked");
            return;
        }
        Log.i(TAG, "event " + event.eventToken);
    }
}

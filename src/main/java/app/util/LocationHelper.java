/*
 * Checks whether the GPS location provider is on and opens the system location settings screen,
 * both through the AppUtil application context.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class LocationHelper {

    public static boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) AppUtil.getContext().getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void openLocationSettings() {
        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK is required because the activity is started from an application context rather
        // than from an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtil.getContext().startActivity(i);
    }
}

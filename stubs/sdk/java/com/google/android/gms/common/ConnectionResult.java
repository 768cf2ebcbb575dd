// Stand-in for Play services' ConnectionResult (play-services-base). Play services is missing here and
// the location classes beside it hand on to android.location.LocationManager, so no connection fails:
// the app only names this type in its failure callback.
package com.google.android.gms.common;

/**
 * Empty here, so it has no getErrorCode or resolution, unlike Play services' ConnectionResult.
 */
public class ConnectionResult {
}

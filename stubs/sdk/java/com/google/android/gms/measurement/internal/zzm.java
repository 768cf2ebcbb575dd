// Stand-in for a Google measurement internal type (play-services-measurement), which no registry here
// serves; the app only names it as a type.
package com.google.android.gms.measurement.internal;

public final class zzm {
}

/*
 * Holds one user property: app id, origin, name, timestamp and value, all fixed once construction
 * succeeds.
 */
package app.internal.tasks;

import android.support.v4.util.Preconditions;

public final class UserProperty {
    public final String name;
    public final String origin;
    public final long timestamp;
    public final Object value;

    public final String appId;

    public UserProperty(String appId,
                 String origin,
                 String name,
                 long timestamp,
                 Object value) {
        // Construction fails if appId or name is null or empty, or if value is null; origin is not
        // checked and may be null.
        Preconditions.checkStringNotEmpty(appId);
        Preconditions.checkStringNotEmpty(name);
        Preconditions.checkNotNull(value);
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }

}

/*
 * Holds one event's origin, name and creation timestamp, fixed at construction, plus an active
 * flag that callers may change later.
 */
package app.internal.tasks;

public final class ConditionalEvent {
    public final String origin;
    public final String name;
    public final long creationTimestamp;
    public boolean active;

    public ConditionalEvent(String origin, String name, long creationTimestamp) {
        this.origin = origin;
        this.name = name;
        this.creationTimestamp = creationTimestamp;
        // Every new event starts inactive, whatever the other arguments are.
        this.active = false;
    }

}

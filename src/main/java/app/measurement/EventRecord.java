/*
 * Immutable value holding an event name, its timestamp and an enabled flag.
 */
package app.measurement;

public final class EventRecord {

    public final String name;
    public final long timestamp;
    public final boolean enabled;

    public EventRecord(String name, long timestamp, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }
}

/*
 * Gives access to the clock, Android context, event sink, config value source and logger that
 * implementing objects supply.
 */
package app.measurement;

import android.content.Context;

public interface ServiceComponents {

    public util.Clock getClock();

    public Context getContext();

    public EventSink getEventSink();

    public ConfigValueSupplier getConfigSource();

    public MeasurementLogger getLogger();
}

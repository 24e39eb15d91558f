/*
 * Sends one payload to the connected measurement service: type 0 treats it as a user property and
 * any other type as an event. Both paths log and drop the data when no service is connected and
 * require non-null app metadata. They pass null instead of the payload when clearPayload is set,
 * and call flushEvents after a send.
 */
package app.measurement;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;

import com.google.android.gms.common.internal.Preconditions;

public final class ServiceTask implements Runnable {
    /**
     * 0 selects the user property path; every other value selects the event path.
     */
    public final int type;
    public final EventProcessor connection;
    public final zzq appMetadata;
    public final boolean clearPayload;
    public final AbstractSafeParcelable payload;

    public ServiceTask(EventProcessor connection, zzq appMetadata, boolean clearPayload, AbstractSafeParcelable payload, int type) {
        this.type = type;
        this.connection = connection;
        this.appMetadata = appMetadata;
        this.clearPayload = clearPayload;
        this.payload = payload;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        EventProcessor serviceConnection;
        zzq appMetadata;
        switch(this.type) {
            case 0: {
                serviceConnection = this.connection;
                MeasurementService service = serviceConnection.service;
                if (service == null) {
                    MeasurementLogger measurementLogger = serviceConnection.appContext.logger;
                    AppContext.requireLogger(measurementLogger);
                    measurementLogger.error.log("Discarding data. Failed to set user property");
                    return;
                }
                appMetadata = this.appMetadata;
                Preconditions.checkNotNull(appMetadata);
                // When clearPayload is true, null is sent and the payload is never cast, so its
                // actual type does not matter on that path.
                zzlk property = this.clearPayload ? null : (zzlk) this.payload;
                serviceConnection.sendToService(service, property, appMetadata);
                // flushEvents runs only if sendToService returns normally; an exception from the
                // send skips it.
                serviceConnection.flushEvents();
                return;
            }
            default: {
                serviceConnection = this.connection;
                MeasurementService service = serviceConnection.service;
                if (service == null) {
                    MeasurementLogger measurementLogger2 = serviceConnection.appContext.logger;
                    AppContext.requireLogger(measurementLogger2);
                    measurementLogger2.error.log("Discarding data. Failed to send event to service");
                    return;
                }
                appMetadata = this.appMetadata;
                Preconditions.checkNotNull(appMetadata);
                // The same clearPayload rule applies here, except that a kept payload is cast to
                // an event.
                zzau event = this.clearPayload ? null : (zzau) this.payload;
                serviceConnection.sendToService(service, event, appMetadata);
                serviceConnection.flushEvents();
                return;
            }
        }
    }
}

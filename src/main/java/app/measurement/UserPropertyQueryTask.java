/*
 * Queries the connected measurement service for user properties filtered by origin, name and the
 * internal flag. It converts the result into a Bundle keyed by property name and returns it to the
 * caller's callback through the referrer parser. Because the send sits in finally, a missing
 * service or a RemoteException yields an empty bundle rather than no reply.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

import com.google.android.gms.common.internal.Preconditions;

public final class UserPropertyQueryTask implements Runnable {
    public final EventProcessor connection;
    public final String origin;
    public final String name;
    public final zzq appInfo;

    /**
     * Passed unchanged to the service query as its filter for internal properties.
     */
    public final boolean includeInternal;
    public final com.google.android.gms.internal.measurement.x0_2 callback;

    public UserPropertyQueryTask(EventProcessor connection, String origin, String name, zzq appInfo, boolean includeInternal, com.google.android.gms.internal.measurement.x0_2 callback) {
        this.connection = connection;
        this.origin = origin;
        this.name = name;
        this.appInfo = appInfo;
        this.includeInternal = includeInternal;
        this.callback = callback;
    }

    @Override
    public final void run() {
        EventProcessor connection = this.connection;
        Bundle resultBundle = new Bundle();

        try {
            MeasurementService service = connection.service;
            AppContext context = connection.appContext;

            // Without a service connection an empty bundle is delivered
            if (service == null) {
                MeasurementLogger logger = context.logger;
                AppContext.requireLogger(logger);
                logger.error.logWithArgs("Failed to get user properties; not connected to service", origin, name);
                return;
            }

            // Null app info throws here, and the caller still receives the empty bundle before the
            // exception leaves run().
            Preconditions.checkNotNull(appInfo);

            List<zzlk> properties = service.getFilteredUserProperties(origin, name, includeInternal, appInfo);
            // Properties are gathered in a separate bundle, and resultBundle switches to it only
            // after the loop. A failure before that point therefore still delivers an empty
            // bundle.
            Bundle propertyBundle = new Bundle();

            // A null list from the service leaves the property bundle empty.
            if (properties != null) {
                for (zzlk property : properties) {
                    String nameStr = property.h;
                    String nameKey = property.b;
                    // Each property contributes one value, checked in the order string, long,
                    // double, and a property with all three null is left out. For example, a
                    // property with a null string, long 3 and double 2.5 is stored as long 3 under
                    // its name.
                    if (nameStr != null) {
                        resultBundle = resultBundle;
                        propertyBundle.putString(nameKey, nameStr);
                    } else {
                        Long longVal = property.e;
                        if (longVal != null) {
                            propertyBundle.putLong(nameKey, longVal);
                            continue;
                        }
                        Double doubleVal = property.t;
                        if (doubleVal != null) {
                            propertyBundle.putDouble(nameKey, doubleVal);
                        }
                    }
                }
            }

            // The collected properties are delivered even if flushing fails
            resultBundle = propertyBundle;
            connection.flushEvents();
        } catch (RemoteException remoteException) {
            MeasurementLogger logger = connection.appContext.logger;
            AppContext.requireLogger(logger);
            // Only origin and the exception are logged here; name is left out of this message.
            logger.error.logWithArgs("Failed to get user properties; remote exception", origin, remoteException);
        } finally {
            // The result always goes back to the caller, also when an error is rethrown
            ReferrerParser parser = connection.appContext.referrerParser;
            AppContext.requireReferrerParser(parser);
            parser.sendBundleResult(callback, resultBundle);
        }
    }
}

package org.pelrirel.android.sdk.retention;

import android.app.Activity;
import android.content.Context;

/**
 * Factory which has methods that allow instantiating new retention services.
 */
public final class RetentionServiceFactory {

    /**
     * Private constructor; instances come only from the static method.
     */
    private RetentionServiceFactory() {
    }

    /**
     * Obtain an out of the box implementation for retention service
     *
     * @param context is a general {@link Context} from the application.
     * @param configuration is the {@link RetentionServiceConfiguration} of the service
     * @return a {@link RetentionService} object
     */
    public final static RetentionService<Activity> getRetentionService(
            Context context, RetentionServiceConfiguration configuration) {
        // A new service is created per call with the given configuration.
        return new DefaultRetentionService(context, configuration);
    }
}

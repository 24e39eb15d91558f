/*
 * Holds the splash activity as a config service callback and declares no methods of its own.
 */
package app.callbacks7;

import org.pelrirel.android.v6.activity.SplashActivity;
import org.pelrirel.android.v6.config.ConfigService;

public final class SplashConfigListener implements ConfigService.ConfigCallback {

    public final SplashActivity activity;

    public SplashConfigListener(SplashActivity activity) {
        this.activity = activity;
    }
}

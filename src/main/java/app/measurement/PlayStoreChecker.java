/*
 * Reports whether the installed Play Store is new enough for the Install Referrer check by
 * comparing its versionCode with a fixed threshold; each failure path logs an error and answers
 * false.
 */
package app.measurement;

import androidx.annotation.VisibleForTesting;

import h2.PackageManagerFactory;
import h2.PackageManagerWrapper;

public final class PlayStoreChecker {
    public final AppContext runtime;

    public PlayStoreChecker(ServiceContainer serviceContainer) {
        this.runtime = serviceContainer.appContext;
    }

    @VisibleForTesting
    public final boolean isPlayStoreCompatible() {
        AppContext appContext = this.runtime;
        try {
            PackageManagerWrapper packageManagerWrapper = PackageManagerFactory.create(appContext.context);
            // With no wrapper there is nothing to query, so the check logs and reports the store
            // as incompatible.
            if (packageManagerWrapper == null) {
                MeasurementLogger logger = appContext.logger;
                AppContext.checkInitialized(logger);
                logger.errorLogger.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            } else if (packageManagerWrapper.getPackageInfo(128, "com.android.vending").versionCode >= 80837300) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            MeasurementLogger logger2 = appContext.logger;
            AppContext.checkInitialized(logger2);
            logger2.errorLogger.logWithValue(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }
}

/*
 * Decides once, at construction, whether data collection is enabled by default. A value saved in
 * shared preferences named after persistenceKey takes precedence; without one, the app manifest's
 * meta-data entry with the same key is used; if neither is present, the answer is true.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import datasettings.CollectionSettings;

public final class DataCollectionConfig
{
    public final Context context;
    public final CollectionSettings settings;
    public final boolean dataCollectionEnabled;

    public DataCollectionConfig(Context context, String persistenceKey, CollectionSettings settings) {
        // From API 24 on, the device-protected storage context is used, so the preferences can be
        // read before the user unlocks the device; the same context is stored in the field and
        // used for the package lookup below.
        if (Build.VERSION.SDK_INT >= 24) {
            context = ContextCompat.createDeviceProtectedStorageContext(context);
        }
        this.context = context;
        final SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
        this.settings = settings;
        boolean booleanValue = true;
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            booleanValue = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        }
        else {
            try {
                final PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // A NameNotFoundException from this lookup is swallowed, which leaves the
                    // default of true.
                    final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                    if (applicationInfo != null) {
                        final Bundle metaData = applicationInfo.metaData;
                        if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                            booleanValue = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            }
            catch (PackageManager.NameNotFoundException ex) {}
        }
        dataCollectionEnabled = booleanValue;
    }
}

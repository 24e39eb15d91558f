/*
 * Performs the SDK install from a domain string and an options map, writing everything into stores
 * held by the given SdkContext. It splits the domain into domain and host and saves them with the
 * platform id, sets up logging, stores notification resources and device metadata, and saves the
 * in-app notification and orientation settings. Then it may evict old cached help center files, at
 * most once a week. sdk.installHandler is told only after all of this is done.
 */
package app.init;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.internal.measurement.j3_2;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.config.InstallCredentials;
import app.core.AndroidDevice;
import app.core.SdkContext;
import app.crash.ExceptionHandler;
import app.device.DeviceInfo;
import app.helpcenter.CacheEvictionManager;
import app.logging.SdkLog;
import notifications.NotificationHelper;
import app.storage.PersistentStore;
import app.storage.PreferencesStorage;
import app.tasks.ManagerTask;
import app.util.StringUtil;

public final class InstallTask implements Runnable {
    public final SdkContext sdk;
    /**
     * config supplies every option read in run; installConfig is only written into the install log
     * message.
     */
    public final Map config;
    public final String platformId;
    public final String domainHost;
    public final Application application;
    public final Map installConfig;

    public InstallTask(SdkContext sdk, String platformId, String domainHost, Application application, HashMap config, HashMap installConfig) {
        this.sdk = sdk;
        this.platformId = platformId;
        this.domainHost = domainHost;
        this.application = application;
        this.config = config;
        this.installConfig = installConfig;
    }

    @Override
    public final void run() {
        SdkContext sdk = this.sdk;
        // Credentials, notification settings and general settings each go to a separate store
        // reached through sdk.
        InstallCredentials credentials = sdk.credentials;
        String domainHost = this.domainHost;
        // Limit 2 splits at the first dot only, so "acme.example.com" gives domain "acme" and host
        // "example.com"; domainHost must contain a dot for split[1] to exist.
        String[] split = domainHost.split("\\.", 2);
        // Starting index for the cache file loop near the end of run.
        int index = 0;
        String domain = split[0].trim();
        PersistentStore credentialStore = credentials.store;
        credentialStore.putString("domain", domain);
        credentialStore.putString("host", split[1].trim());
        credentialStore.putString("platform_id", platformId);
        Context context = this.application;
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Map config = this.config;
        Object enableLogging = config.get("enableLogging");
        // Only a Boolean true turns logging on; a missing key or the string "true" leaves it off.
        boolean loggingEnabled = enableLogging instanceof Boolean && (Boolean) enableLogging;
        sdk.loggingEnabled = loggingEnabled;
        com.helpshift.log.a_2 logger = new com.helpshift.log.a_2(debuggable, loggingEnabled);
        // The file logger, crash handler and debug notification are set up only when the app is
        // debuggable and logging is on.
        if (debuggable && loggingEnabled) {
            DateFormat dateFormat = com.helpshift.log.c_2.e;
            long now = System.currentTimeMillis();
            String timestamp = dateFormat.format(new Date(now));
            long mainThreadId = Looper.getMainLooper().getThread().getId();
            logger.c = new com.helpshift.log.c_2(mainThreadId, timestamp, context);
            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            // The new handler is built with the previous default handler, so that handler is not
            // simply dropped.
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(defaultHandler));
            NotificationHelper notificationHelper = sdk.notificationHelper;
            Log.d("notifMngr", "Posting debug notification");
            ManagerTask task = new ManagerTask(2, notificationHelper);
            notificationHelper.executor.submit(task);
        }
        // Published before the first log call, so the install message goes through the logger
        // built here.
        SdkLog.logger = logger;
        StringBuilder builder = androidx.activity.result.c_2.a("Install called: Domain : ", domainHost, ", Config: ")
                .append(installConfig).append(" SDK X Version: 10.3.0");
        SdkLog.log(null, "Helpshift", builder.toString());

        // Each notification option is stored only when it is present with an accepted type; other
        // values are ignored.
        NotificationHelper notificationHelper = sdk.notificationHelper;
        String packageName = context.getPackageName();
        Object channelId = config.get("notificationChannelId");
        if (channelId instanceof String) {
            notificationHelper.store.putString("notificationChannelId", (String) channelId);
        }
        // Resource values may be given as ids or as resource names
        Object soundId = config.get("notificationSoundId");
        if (soundId instanceof Integer) {
            notificationHelper.store.putInt((Integer) soundId, "notificationSoundId");
        } else if (soundId instanceof String) {
            // getIdentifier returns 0 when no raw resource has that name, and that 0 is then
            // stored as the sound id.
            int identifier = context.getResources().getIdentifier((String) soundId, "raw", packageName);
            notificationHelper.store.putInt(identifier, "notificationSoundId");
        }
        Object icon = config.get("notificationIcon");
        if (icon instanceof Integer) {
            notificationHelper.store.putInt((Integer) icon, "notificationIcon");
        } else if (icon instanceof String) {
            int identifier = context.getResources().getIdentifier((String) icon, "drawable", packageName);
            notificationHelper.store.putInt(identifier, "notificationIcon");
        }
        Object largeIcon = config.get("notificationLargeIcon");
        if (largeIcon instanceof Integer) {
            notificationHelper.store.putInt((Integer) largeIcon, "notificationLargeIcon");
        } else if (largeIcon instanceof String) {
            int identifier = context.getResources().getIdentifier((String) largeIcon, "drawable", packageName);
            notificationHelper.store.putInt(identifier, "notificationLargeIcon");
        }

        j3_2 deviceData = sdk.deviceData;
        HashMap metadata = deviceData.b;
        DeviceInfo deviceInfo = (DeviceInfo) deviceData.d;
        // This map gets the SDK version, device model, app version, OS release and SDK type; pv
        // and rv are added only when given as non-empty strings.
        metadata.put("v", "10.3.0");
        AndroidDevice device = (AndroidDevice) deviceInfo;
        metadata.put("dm", Build.MODEL);
        metadata.put("av", device.getAppVersion());
        metadata.put("os", Build.VERSION.RELEASE);
        Object sdkType = config.get("sdkType");
        if (sdkType instanceof String && StringUtil.isNotEmpty((String) sdkType)) {
            metadata.put("s", (String) sdkType);
        } else {
            // Without a non-empty sdkType string the type defaults to androidx.
            metadata.put("s", "androidx");
        }
        Object pluginVersion = config.get("pluginVersion");
        if (pluginVersion instanceof String) {
            String version = (String) pluginVersion;
            if (StringUtil.isNotEmpty(version)) {
                metadata.put("pv", version);
            }
        }
        Object runtimeVersion = config.get("runtimeVersion");
        if (runtimeVersion instanceof String) {
            String version = (String) runtimeVersion;
            if (StringUtil.isNotEmpty(version)) {
                metadata.put("rv", version);
            }
        }
        HashMap extendedMetadata = deviceData.a;
        // The second map takes every entry of the first, then adds the kernel version and build
        // fingerprint joined by a colon, and the SIM country code when one is known.
        extendedMetadata.putAll(metadata);
        extendedMetadata.put("rs", System.getProperty("os.version") + ":" + Build.FINGERPRINT);
        TelephonyManager telephonyManager = (TelephonyManager) device.context.getSystemService("phone");
        String countryCode;
        // With no telephony service the code is empty, which the check below skips.
        if (telephonyManager == null) {
            countryCode = "";
        } else {
            countryCode = telephonyManager.getSimCountryIso();
        }
        if (StringUtil.isNotEmpty(countryCode)) {
            extendedMetadata.put("cc", countryCode);
        }

        PersistentStore store = sdk.store;
        Object enableInAppNotification = config.get("enableInAppNotification");
        // In-app notifications default to on unless a Boolean in config turns them off.
        boolean inAppNotification = enableInAppNotification instanceof Boolean ? ((Boolean) enableInAppNotification).booleanValue() : true;
        SharedPreferences.Editor editor = ((PreferencesStorage) store.storage).preferences.edit();
        editor.putBoolean("enable_inapp_notificaiton", inAppNotification);
        // Retry once if the first commit fails
        if (!editor.commit()) {
            editor.commit();
        }
        PersistentStore orientationStore = sdk.store;
        Object screenOrientation = config.get("screenOrientation");
        // -1 is stored when screenOrientation is not given as an Integer.
        orientationStore.putInt(screenOrientation instanceof Integer ? ((Integer) screenOrientation).intValue() : -1, "screenOrientation");

        // The eviction manager is created on the first install for this SdkContext and reused
        // later, rooted at the app cache directory.
        if (sdk.cacheEvictionManager == null) {
            String absolutePath = sdk.context.getCacheDir().getAbsolutePath();
            PersistentStore cacheStore = sdk.store;
            sdk.cacheEvictionManager = new CacheEvictionManager(cacheStore, absolutePath);
        }
        CacheEvictionManager evictionManager = sdk.cacheEvictionManager;
        // Evict help center cache files older than 30 days, at most once a week
        long currentTimeMillis = System.currentTimeMillis();
        PersistentStore evictionStore = (PersistentStore) evictionManager.store;
        long lastEviction = ((PreferencesStorage) evictionStore.storage).preferences.getLong("last_helpcenter_cache_eviction_time", 0L);
        // A zero timestamp means no eviction was recorded yet; it is only stamped now, so the
        // first deletion happens at least a week later.
        if (lastEviction == 0L) {
            SharedPreferences.Editor evictionEditor = ((PreferencesStorage) evictionStore.storage).preferences.edit();
            evictionEditor.putLong("last_helpcenter_cache_eviction_time", currentTimeMillis);
            if (!evictionEditor.commit()) {
                evictionEditor.commit();
            }
        } else if (currentTimeMillis - lastEviction >= 604800000L) {
            // The new time is saved before deleting, so a pass that stops midway still waits a
            // full week before the next one.
            SharedPreferences.Editor evictionEditor = ((PreferencesStorage) evictionStore.storage).preferences.edit();
            evictionEditor.putLong("last_helpcenter_cache_eviction_time", currentTimeMillis);
            if (!evictionEditor.commit()) {
                evictionEditor.commit();
            }
            StringBuilder pathBuilder = new StringBuilder().append((String) evictionManager.cacheDir);
            String separator = File.separator;
            String cachePath = androidx.concurrent.futures.a_2.a(pathBuilder.append(separator).append("helpshift")
                    .append(separator).append("resource_cache"), separator, "helpcenter");
            // listFiles returns null when the folder is missing, and then nothing is deleted; only
            // direct entries of the folder are checked.
            File[] files = new File(cachePath).listFiles();
            if (files != null && files.length != 0) {
                int length = files.length;
                for (; index < length; index++) {
                    File file = files[index];
                    long lastModified = file.lastModified();
                    // A lastModified of 0 means the time is unknown and the file is kept; a failed
                    // delete is only logged, and the file is tried again on the next weekly pass.
                    if (lastModified != 0L && currentTimeMillis - lastModified > 2592000000L && !file.delete()) {
                        SdkLog.log(null, "HCCacheEvctnMngr", "Failed to delete file : " + file.getPath());
                    }
                }
            }
        }
        // Called only after every setting above has been stored.
        sdk.installHandler.onInstalled();
    }
}

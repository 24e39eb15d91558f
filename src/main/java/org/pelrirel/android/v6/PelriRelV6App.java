/*
 * Application class that keeps the game's process-wide state in static fields and starts the app's
 * libraries at launch. Village units are kept per category in mapsByCategory, filled by
 * setMapEntries and cleared by resetState. currentType picks the category through getCurrentMap,
 * and the next and previous selectors step through it, copying the chosen unit's id, level and
 * type into the current fields. onCreate stores instance, picks orientation and soft-input modes
 * from the tablet check, and registers callbacks that push them onto new activities. applyLocale
 * stores the locale and notifies weakly held listeners.
 */
package org.pelrirel.android.v6;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.Window;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.loopj.android.http.PersistentCookieStore;

import app.analytics.AppsFlyerTracker;

import java.lang.reflect.Field;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.net.ssl.SSLContext;

import app.push.PushNotifications;

import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.activity.LoginActivity;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.levels.LevelData;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageUnit;
import org.pelrirel.android.v6.util.AndroidVersion;
import org.pelrirel.android.v6.util.AnalyticsHolder;
import org.pelrirel.android.v6.util.IndexedLinkedHashMap;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ScreenUtils;

import gameconfig.ExternalIdConfig;

import bootstrap.Bootstrapper;

import app.init.AnalyticsTracker;
import sdk.SupportCore;

import app.callbacks7.LocaleContextWrapper;


public class PelriRelV6App extends Application {
    /**
     * Implemented by objects that must react when applyLocale switches the language; they register
     * in localeListeners.
     */
    public interface LocaleListener {
        void onLocaleChanged(Locale locale);
    }

    public static String defaultLanguage = "en";
    public static boolean isDebugMode, isNewsVisible, isDialogShown, isPaused,
            isSessionActive, isFirstLaunch, isWww18Host, isLoggedIn;

    public static PersistentCookieStore cookieStore;
    /**
     * Raw set whose elements getSelectedIdsArray casts to Integer, so only Integers may be added,
     * and callers must set selectedIdsDirty after a change for the cached array to be rebuilt.
     */
    public static LinkedHashSet selectedIds;
    public static int[] selectedIdsArray;
    public static boolean selectedIdsDirty;
    public static int vassalsCount;
    public static boolean shouldReloadMenu;
    public static boolean isTutorialShown;

    public static int currentLevel, currentType, currentVillageId;
    public static String currentLevelLabel;
    public static LevelData currentLevelData;
    public static Map<String, GlobalData.LockedFeatureInfo> lockedFeatures;

    public static VillageEntity.ChatConfirmation chatConfirmation;

    public static boolean isChatOpen;
    /** Whether the player is in an alliance, as the last village model said. */
    public static boolean hasAlliance;
    /** Set while the guest register dialog is shown; the registration screen clears it. */
    public static boolean registerDialogVisible;
    /** Restricted accounts see fewer settings (no username change, no babysitting counts). */
    public static boolean restrictedMode;
    /** When set, the realm list shows no login buttons. */
    public static boolean realmButtonsHidden;

    /** From the config: whether the 3D animations show, unless a local setting disables them. */
    public static boolean show3dAnimation, animationDisabled;
    public static boolean isAnimationEnabled;
    public static boolean fromRealmSelection;

    /**
     * Both start empty; getBaseUrl logs an error while baseUrl is still empty but returns it
     * anyway.
     */
    public static String defaultBaseUrl = "", baseUrl = "";

    /**
     * -1 means no tab, sub tab or page is selected; resetState restores these values.
     */
    public static int selectedTabIndex = -1, selectedSubTabIndex = -1, selectedPageIndex = -1;

    public static int lastSelectedId, lastMenuIndex;

    public static PelriRelV6App instance;
    public static boolean isInitialized;
    /**
     * Key 0 holds types 1 to 3, key 1 types 4 and 5, and key 2 types 21 and 22, matching
     * getCurrentMap; each map keeps village units by id in insertion order.
     */
    public static final SparseArray<IndexedLinkedHashMap<Integer, VillageUnit>> mapsByCategory = new SparseArray<>();
    public static int mapCategoryIndex = 1;
    public static boolean resetPending = false;

    public static int retryCount;
    public static long lastRequestTime;
    public static int sessionCounter;
    public static boolean isDispatcherReady = true;

    /**
     * Backed by a WeakHashMap, so a listener that nothing else references drops out of the set
     * without being removed, and applyLocale only reaches live listeners.
     */
    public final Set<LocaleListener> localeListeners = Collections.newSetFromMap(new WeakHashMap<>());
    public Locale currentLocale;

    public int loginSoftInputMode;
    public int dispatcherSoftInputMode;
    public int screenOrientation;

    /**
     * Merges units into the category's existing map instead of replacing it, so addOrdered decides
     * what happens to an id that is already present. A null or empty array leaves the category
     * untouched and creates no map. The put is needed when the map is new and harmless when it
     * already exists.
     */
    public static void setMapEntries(final int categoryIndex, final VillageUnit[] villageUnits) {
        if (villageUnits != null && villageUnits.length != 0) {
            IndexedLinkedHashMap<Integer, VillageUnit> map = mapsByCategory.get(categoryIndex);
            if (map == null) {
                map = new IndexedLinkedHashMap<>();
            }
            for (VillageUnit villageUnit : villageUnits)
                map.addOrdered(villageUnit.getId(), villageUnit);
            mapsByCategory.put(categoryIndex, map);
        }
    }

    public static String lastErrorMessage;

    /**
     * Clears every village map and the selection indices; currentType, currentVillageId and
     * selectedIds keep their values.
     */
    public static void resetState() {
        mapsByCategory.clear();
        mapCategoryIndex = 1;
        selectedTabIndex = -1;
        selectedSubTabIndex = -1;
        selectedPageIndex = -1;
        resetPending = false;
        lockedFeatures = null;
    }

    public static String getBaseUrl() {
        if (baseUrl.length() == 0) {
            Log.e(PelriRelV6App.class.getSimpleName(), "Base url not set!");
        }
        return baseUrl;
    }

    public static ExternalIdConfig sessionManager;

    /**
     * Example: currentType 5 gives index 1; a type outside the listed cases gives -1, for which
     * SparseArray.get returns null, so callers must handle null.
     */
    public static IndexedLinkedHashMap<Integer, VillageUnit> getCurrentMap() {
        int index;
        switch (currentType) {
            case 1:
            case 2:
            case 3:
                index = 0;
                break;
            case 4:
            case 5:
                index = 1;
                break;
            case 21:
            case 22:
                index = 2;
                break;
            default:
                index = -1;
                break;
        }

        return mapsByCategory.get(index);
    }

    /**
     * Rebuilds the cached array only while selectedIdsDirty is set and then clears the flag.
     * Otherwise the previous array is returned, which stays null if the flag was never set after
     * selectedIds was assigned.
     */
    public static int[] getSelectedIdsArray() {
        if (selectedIds == null)
            return null;
        if (selectedIdsDirty) {
            selectedIdsArray = new int[selectedIds.size()];
            int index = 0;
            // The loop body is empty: the update clause stores each unboxed Integer and advances
            // index, so the array follows the set's insertion order.
            for (Iterator iterator = selectedIds.iterator(); iterator.hasNext(); selectedIdsArray[index++] = ((Integer) iterator
                    .next()).intValue()) ;
            selectedIdsDirty = false;
        }
        return selectedIdsArray;
    }

    /**
     * True only when the map or selection that belongs to currentType holds more than one entry.
     * Types 1 to 3 and every unlisted type fall through to false, even when category 0 has several
     * entries; hasMultipleDefaultEntries covers that case.
     */
    public static boolean hasMultiplePages() {
        boolean result = false;
        if (mapsByCategory.size() == 0 && (selectedIds == null || selectedIds.size() == 0)) {
            return false;
        }
        else if (currentType == 4 || currentType == 5) {
            HashMap<Integer, VillageUnit> map = mapsByCategory.get(1);
            if (map != null) {
                result = map.size() > 1;
            }
        }
        else if (currentType == 22 || currentType == 21) {
            HashMap<Integer, VillageUnit> map = mapsByCategory.get(2);
            if (map != null) {
                result = map.size() > 1;
            }
        }
        else if (currentType == 6) {
            // Type 6 counts selected ids instead of a village map.
            result = selectedIds != null && selectedIds.size() > 1;
        }
        return result;
    }

    public static boolean hasMultipleDefaultEntries() {
        HashMap<Integer, VillageUnit> map = mapsByCategory.get(0);
        return map != null && map.size() > 1;
    }

    public static boolean isSpecialType(int type) {
        return type == 22 || type == 8 || type == 21 || type == 10;
    }

    /**
     * False until sessionManager has been assigned.
     */
    public static boolean isSessionReady() {
        return sessionManager != null && sessionManager.isActive();
    }

    /**
     * Steps to the next unit in insertion order and wraps from the last unit to the first; with no
     * map or a single unit, nothing changes.
     */
    public static void selectNextVillage() {
        IndexedLinkedHashMap<Integer, VillageUnit> map = getCurrentMap();
        if (map != null && map.size() > 1) {
            // A currentVillageId that is not in the current map gives index -1, so the first
            // entry is selected.
            int index = map.indexOfKey(currentVillageId).intValue() + 1;
            // Example: with three units and the current one at index 2, index becomes 3, which
            // equals size, so selection wraps to index 0.
            VillageUnit villageUnit = map.getValueAt(index == map.size() ? 0 : index);
            if (villageUnit != null) {
                currentVillageId = villageUnit.getId();
                currentLevel = villageUnit.getLevel();
                currentType = villageUnit.getType();
                currentLevelLabel = LocaleManager.format("%d", currentLevel);
                // Hidden entries are skipped
                if (!villageUnit.isActive() && hasActiveUnit(map)) {
                    // Recurses past hidden units while the map still holds an active one; an
                    // all-hidden map stops at the unit just selected.
                    selectNextVillage();
                }
            }
        }
    }

    /**
     * Mirror of selectNextVillage that steps backwards and wraps from the first unit to the last.
     * A currentVillageId missing from the map gives -1 - 1 = -2, which is below 0, so the last
     * unit is selected.
     */
    public static void selectPreviousVillage() {
        IndexedLinkedHashMap<Integer, VillageUnit> map = getCurrentMap();
        if (map != null && map.size() > 1) {
            int index = map.indexOfKey(currentVillageId).intValue() - 1;
            VillageUnit villageUnit = map.getValueAt(index < 0 ? map.size() - 1 : index);
            if (villageUnit != null) {
                currentVillageId = villageUnit.getId();
                currentLevel = villageUnit.getLevel();
                currentType = villageUnit.getType();
                currentLevelLabel = LocaleManager.format("%d", currentLevel);
                // Hidden entries are skipped
                if (!villageUnit.isActive() && hasActiveUnit(map)) {
                    // As in selectNextVillage, recursion continues past hidden units only while
                    // the map still holds an active one.
                    selectPreviousVillage();
                }
            }
        }
    }

    /**
     * Scans every value; null entries are skipped instead of counting as inactive.
     */
    private static boolean hasActiveUnit(IndexedLinkedHashMap<Integer, VillageUnit> map) {
        for (Object unit : map.values()) {
            if (unit != null && ((VillageUnit) unit).isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets both URLs so that setBaseUrl can later fall back to this one; isWww18Host records
     * whether the URL contains the substring checked here.
     */
    public static void setDefaultBaseUrl(String url) {
        defaultBaseUrl = url;
        baseUrl = url;
        isWww18Host = url != null && url.contains("www18.");
    }

    /**
     * A null or empty url restores the default set by setDefaultBaseUrl.
     */
    public static void setBaseUrl(String url) {
        if (url != null && !url.equals("")) {
            baseUrl = url;
        } else {
            baseUrl = defaultBaseUrl;
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Reapplies currentLocale only when one is set and the configuration is null or carries a
     * different locale, so the chosen language returns after a configuration change altered it.
     */
    public final void updateLocale(Configuration configuration) {
        if (currentLocale != null && (configuration == null || !currentLocale.equals(configuration.locale))) {
            applyLocale(currentLocale);
        }
    }

    /**
     * Listeners run on the caller's thread, in the set's iteration order, which a
     * WeakHashMap-backed set does not define.
     */
    public final void applyLocale(Locale locale) {
        currentLocale = locale;

        LocaleContextWrapper.wrapWithLocale(currentLocale, getBaseContext());

        if (localeListeners != null) {
            for (LocaleListener localeListener : localeListeners) {
                localeListener.onLocaleChanged(currentLocale);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLocale(newConfig);
    }

    @Override
    public final void onCreate() {
        // Install a newer security provider and enable TLSv1.2 on Android 5.0 and older
        @SuppressWarnings("deprecation")
        int buildVersion = Build.VERSION.SDK_INT;
        // Runs only at API level 21 or below; each of the four caught exceptions is printed and
        // startup continues.
        if (buildVersion <= Build.VERSION_CODES.LOLLIPOP) {
            try {
                ProviderInstaller.installIfNeeded(getApplicationContext());
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                // Null key managers, trust managers and random source make init use the platform
                // defaults.
                sslContext.init(null, null, null);
                sslContext.createSSLEngine();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }

        super.onCreate();
        // The support SDK is installed at app start; the help screen's FAQ opens it once installed.
        SupportCore.install();

        // Tablets get sensor-driven landscape and phones fixed portrait; the lifecycle callbacks
        // below apply this value.
        screenOrientation = ScreenUtils.isTablet(this)
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        // On tablets the keyboard pans the login screen and resizes the dispatcher screen,
        // starting hidden in both; on phones only a hidden-state flag is set.
        loginSoftInputMode = ScreenUtils.isTablet(this)
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;

        dispatcherSoftInputMode = ScreenUtils.isTablet(this)
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Orientation and soft-input mode are set only when the requested orientation
                // differs, so an activity that already requests this orientation keeps its own
                // soft-input mode.
                if (activity != null) {
                    if (activity.getRequestedOrientation() != screenOrientation) {
                        try {
                            activity.setRequestedOrientation(screenOrientation);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }

                        final Window window = activity.getWindow();
                        if (activity instanceof DispatcherActivity) {
                            window.setSoftInputMode(dispatcherSoftInputMode);
                        } else if (activity instanceof LoginActivity) {
                            window.setSoftInputMode(loginSoftInputMode);
                        }
                    }
                }

                // Runs for every created activity, so the chosen locale is reapplied whenever the
                // resources' configuration no longer matches it.
                updateLocale(getResources().getConfiguration());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }
        });

        // Set after the callbacks are registered and before the SDK calls below, which read
        // instance.
        instance = this;

        cookieStore = new PersistentCookieStore(this);
        // The store is fixed here; it decides where the language comes from, whether the app-store
        // state is initialised with this Application, and whether the social SDK starts.
        ReleaseConfigurations.Store releaseStore = ReleaseConfigurations.Store.SEASONS;

        boolean storeLanguage = false;
        String lang = releaseStore.getLanguageCode();
        // Language order: the store's fixed code, then the saved preference, then the supported
        // match for the device language; only a store code is passed with storeLanguage set to
        // true.
        if (lang == null) {
            final String PREF_LANG_KEY = "newDefaultLanguage";
            String currentLang = PreferenceManager.getDefaultSharedPreferences((Context) this).getString(PREF_LANG_KEY, null);
            if (currentLang != null) {
                lang = currentLang;
            } else {
                lang = LocaleManager.getSupportedLanguage(Locale.getDefault().getLanguage());
            }
        } else {
            storeLanguage = true;
        }
        LocaleManager.setLanguage(lang, storeLanguage);

        Class contextType = releaseStore.getAppStoreState().getContextType();
        // Store state is initialised here only when it expects the Application as its context.
        if (Application.class.equals(contextType)) {
            releaseStore.getAppStoreState().init(this);
        }
        final Context context = getApplicationContext();
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/TrebuchetMS.ttf");
            try {
                // Replaces the static Typeface.SERIF through reflection, so text in the serif
                // family draws with the bundled font; a failed lookup or access is printed and the
                // default font stays.
                Field field = Typeface.class.getDeclaredField("SERIF");
                field.setAccessible(true);
                field.set(null, typeface);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.e("TypefaceNotFound", "Could not get typeface 'fonts/TrebuchetMS.ttf' because " + e.getMessage());
        }

        // Report the screen orientation
        if (AndroidVersion.isAtLeastNougat()) {
            // From API 24 on, the same tablet check sends the orientation constant to analytics;
            // any exception is printed, so it cannot stop startup.
            try {
                boolean isTablet = ScreenUtils.isTablet(this);
                Map<String, Object> params = new HashMap<>();
                if (isTablet) {
                    params.put("screenOrientation", ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    params.put("screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                AnalyticsTracker.sendParams(this, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The social SDK is skipped for the three stores listed, and one other store also turns on
        // automatic app-event logging.
        if (!(releaseStore.equals(ReleaseConfigurations.Store.CAFE_BAZAAR) ||
                releaseStore.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR) ||
                releaseStore.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS))) {
            FacebookSdk.sdkInitialize(instance);
            if (releaseStore.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
                FacebookSdk.setAutoLogAppEventsEnabled(true);
            }
            AppEventsLogger.activateApp(instance);
        }

        // These services start after instance, language and fonts are set up, in the order shown.
        Bootstrapper.start(this);
        PushNotifications.createNotificationChannels(this);
        AnalyticsHolder.initAnalytics(this);
        AppsFlyerTracker.startAppsFlyer();

        releaseStore.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS);
    }

}

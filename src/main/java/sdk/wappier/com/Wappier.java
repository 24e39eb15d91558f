/*
 * Singleton entry point that, on startSession, gathers device and app details into public static
 * fields and then records first-run, open, purchase, in-app action and time-spent events through
 * DatabaseLayer, uploading them through EventManager. startSession must run first: it sets
 * sContext, sSessionHandler, mDatabaseLayer and mFlushLayer, which the trackers and timeElapsed
 * use directly. The host calls onResume and onPause around each foreground span; onPause adds up
 * the time, stores totals above MIN_TIME and flushes. For an unregistered device each tracker asks
 * timeElapsed, which gates events by a stored resend period and by event type.
 */
package sdk.wappier.com;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.wappier.com.currency.CurrencyUtils;
import sdk.wappier.com.database.DatabaseLayer;
import sdk.wappier.com.logging.Logger2;
import sdk.wappier.com.sync.EventManager;
import sdk.wappier.com.sync.FlushListener;

public class Wappier implements FlushListener {
    /**
     * onPause compares the accumulated sTime against this; only totals strictly greater than 15000
     * ms are stored.
     */
    public static final int MIN_TIME = 15000; // min time spent in milli seconds
    public static String mUUID;
    public static String sCampaign;
    /**
     * initialize overwrites this from the "is device registered" preference, which defaults to
     * true.
     */
    public static boolean sDeviceRegistered = true; // send events by default
    public static Context sContext;
    public static String sLanguage;
    public static String sCarrier;
    public static String sCountryCode;
    public static String sAndroidId;
    public static String sMACAddress;
    public static String sAppVersion;
    public static String sPackageName;
    public static double sLongitude;
    public static double sLatitude;
    public static String sReferrer;
    public static String sUserAgent;
    public static String sDeviceId;
    /**
     * Taken from elapsedRealtime, a monotonic clock, so changes to the wall clock do not distort
     * the measured spans.
     */
    public static long sOnResumeTime;
    /**
     * Carries short spans over from one pause to the next until their sum passes MIN_TIME, then is
     * reset to 0.
     */
    public static long sTime; // one app open time by itself
    public static PrefStore sSessionHandler;
    public static DatabaseLayer mDatabaseLayer;
    public static EventManager mFlushLayer;

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static Wappier instance;

    public void trackPurchase(double price, String currencyCode, String orderId) {
        // Passes null productId and purchaseToken; org.json's put drops a key whose value is null,
        // so the verification object ends up empty.
        trackPurchase(price, currencyCode, orderId, null, null, null);
    }

    public void trackPurchase(double price, String currencyCode, String orderId, String signedData) {
        trackPurchase(price, currencyCode, orderId, null, null, signedData);
    }

    /**
     * The order of steps matters: sContext must be set before getMetaDataBoolean reads it, the
     * PrefStore before setInstallationTime and the preference reads, and both layers before
     * trackFirstRun and trackOpen use them.
     */
    private void initialize(Context context) {
        Logger2.info("Initialization timestamp: " + String.valueOf(System.currentTimeMillis()));
        // Returning here leaves every static field unset, so later trackers take their "Context is
        // null" branch.
        if (context == null) {
            Logger2.info("Application context is null");
            return;
        }

        sContext = context;
        Logger2.setEnabled(getMetaDataBoolean("wappier_debug"));

        sSessionHandler = new PrefStore(sContext.getSharedPreferences("PREFS_PRIVATE", Context.MODE_PRIVATE));
        // Starts the first foreground span, so the first onPause measures from session start even
        // without an onResume.
        sOnResumeTime = SystemClock.elapsedRealtime();
        sTime = 0;
        setInstallationTime();
        sDeviceRegistered = sSessionHandler.getBoolean("is device registered", true);
        sReferrer = sSessionHandler.getString("referrer");
        String uuid = sSessionHandler.getString("uuid");
        // The UUID is generated only once and persisted, so later sessions reuse the same value.
        if (uuid == null) {
            mUUID = new UuidGenerator(sContext).generate().toString();
            sSessionHandler.putString("uuid", mUUID);
        } else {
            mUUID = uuid;
        }
        sPackageName = sContext.getPackageName();
        try {
            LocationManager locationManager = (LocationManager) sContext.getSystemService(Context.LOCATION_SERVICE);
            Location location =
                    locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // getLastKnownLocation can return null; in that case, or when the location permission
            // is missing, both coordinates are 0.
            sLongitude = location == null ? 0 : location.getLongitude();
            sLatitude = location == null ? 0 : location.getLatitude();
        } catch (SecurityException securityError) {
            sLongitude = 0;
            sLatitude = 0;
        }
        sCarrier = ((TelephonyManager) sContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        sLanguage = Locale.getDefault().getLanguage();
        sCountryCode = Locale.getDefault().getCountry();
        sAndroidId = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        WifiManager wm = (WifiManager) sContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm.getConnectionInfo();
        sMACAddress = info.getMacAddress();
        sAppVersion = AppUtils.getAppVersion(sContext);
        sUserAgent = "WappierSDK-1.3.4/Android/" + Build.VERSION.RELEASE;

        mDatabaseLayer = new DatabaseLayer();
        mDatabaseLayer.init(sContext);
        mFlushLayer = new EventManager();
        mFlushLayer.init(sContext);

        // Both trackers run on every session start; trackFirstRun stores something only on the
        // first one.
        trackFirstRun();
        trackOpen();

        boolean isReferrerSet = sSessionHandler.getBoolean("referrer_set", false);
        boolean noGplayAvailable = sSessionHandler.getBoolean("no_gplay", false);
        // Once no_gplay is written it stays true, so this check stops running on later sessions.
        if (!isReferrerSet && !noGplayAvailable) {
            long timeFromInstall = new Date().getTime() - sSessionHandler.getLong("install_ts");
            // The install age in ms comes from install_ts. For example, an install 400000 ms old
            // gives 400000 > 300000, so the flag is set; one 200000 ms old is left for a later
            // session to check.
            if (timeFromInstall > 300000L) {
                Logger2.debug("Receiver not run for 300000ms. Classifying traffic as thirdPartyStore...");
                sSessionHandler.putBoolean("no_gplay", true);
            }
        }
    }

    public synchronized void trackPurchase(double price, String currencyCode,
                                           String orderId, String productId,
                                           String purchaseToken, String signedData) {
        Logger2.info("******* Tracking PURCHASE *******");
        // The verification object is built before validation but is used only if the purchase is
        // stored.
        JSONObject verification = new JSONObject();
        try {
            verification.put("productId", productId);
            verification.put("purchaseToken", purchaseToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (sContext == null) {
            Logger2.info("Context is null");
        } else if (price == 0 || TextUtils.isEmpty(currencyCode) || TextUtils.isEmpty(orderId)) {

            if (price <= 0) {
                Logger2.info("Revenue should be a positive int value.");
            }
            if (TextUtils.isEmpty(currencyCode)) {
                Logger2.info("Currency code is empty.");
            }
            if (TextUtils.isEmpty(orderId)) {
                Logger2.info("Google order id is empty.");
            }
            // These verification hints are logged only for a purchase that is already rejected; a
            // valid purchase with an empty productId is stored without a message.
            if (TextUtils.isEmpty(productId)) {
                Logger2.info("Verification will not be performed because the ProductId(SKU id) is empty. " +
                        "Please set the ProductId(SKU id) if you want to proceed with the verification(optional)");
            }
            if (TextUtils.isEmpty(purchaseToken)) {
                Logger2.info("Verification will not be performed because the PurchaseToken is empty. " +
                        "Please set the purchaseToken if you want to proceed with the verification(optional)");
            }

        } else {
            // Even a complete purchase is dropped if CurrencyUtils does not recognise the currency
            // code.
            if (!CurrencyUtils.isKnownCurrencyCode(currencyCode)) {
                Logger2.info("Currency code is not valid.");
            } else if (!sDeviceRegistered) {
                Logger2.info("Device is not registered");
                // For an unregistered device, "PURCHASE" passes timeElapsed unless the
                // resend-period check blocks it.
                if (timeElapsed("PURCHASE")) {
                    mDatabaseLayer.trackPurchase(price, currencyCode, orderId, verification, signedData, sReferrer);
                }
            } else {
                mDatabaseLayer.trackPurchase(price, currencyCode, orderId, verification, signedData, sReferrer);
            }
        }
    }

    public static Wappier getInstance() {
        if (instance == null)
            instance = new Wappier();
        return instance;
    }

    /**
     * Reads a boolean from the app's manifest meta-data. It returns false when the key or the
     * meta-data bundle is missing, or when the package lookup fails.
     */
    private boolean getMetaDataBoolean(String key) {
        boolean val = false;
        try {
            ApplicationInfo app = sContext.getPackageManager().getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA);

            Bundle bundle = app.metaData;

            // bundle is null when the manifest has no meta-data, in which case the value stays
            // false.
            val = bundle != null && bundle.getBoolean(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * Returns the string value or, when none exists, the int value formatted as text.
     * Bundle.getInt gives 0 for a missing key, so an absent key yields "0". A null bundle throws
     * NullPointerException, which is caught, so the result is null.
     */
    private String getMetaDataString(String key) {
        String val = null;
        Bundle bundle;
        try {
            ApplicationInfo app = sContext.getPackageManager().getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA);
            bundle = app.metaData;
            val = bundle.getString(key);
            if (val == null)
                val = bundle.getInt(key) + "";
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.error("Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Logger2.error("Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        return val;
    }

    /**
     * Returns without flushing when the context is null, or when a registered device has no
     * network. For an unregistered device the branch only logs, and control falls through to
     * flushEvents without a network check.
     */
    public void flush() {
        Logger2.info("******* Flush events *******");
        if (sContext == null) {
            Logger2.info("Context is null");
            return;
        } else if (!sDeviceRegistered) { // device is not registered
            Logger2.info("Device is not registered");
        } else if (!AppUtils.isNetworkAvailable(sContext)) {
            return;
        }

        // Passes this object as the FlushListener, whose onCompletedFlush only logs.
        mFlushLayer.flushEvents(this);
    }

    @Override
    public void onCompletedFlush() {
        Logger2.info("******* Flushed events *******");
    }

    /*
     * This method should be called when activity goes to the background.
     */
    public void onPause() {
        // For example, a resume at 100000 ms and a pause at 120000 ms add 20000; since 20000 >
        // 15000 the time is stored and sTime resets. A 10000 ms span is kept and added to the next
        // one instead.
        sTime += SystemClock.elapsedRealtime() - sOnResumeTime;
        if (sTime > MIN_TIME) {
            trackTime(sTime);
            sTime = 0;
        } else {
            Logger2.info("Tracked time: " + String.valueOf(sTime));
            Logger2.info("Tracked time is less than 15 seconds so isn't written to database");
        }
        // Flushes on every pause, whether or not time was stored.
        flush();
    }

    /*
     * This method should be called when activity returns to the foreground.
     */
    public void onResume() {
        sOnResumeTime = SystemClock.elapsedRealtime();
        Logger2.info("onResume: " + String.valueOf(sOnResumeTime));
    }

    public void setCampaign(String campaign) {
        Logger2.info("Setting campaign to " + campaign);
        sCampaign = campaign;
    }

    /**
     * Writes the current wall-clock ms only while install_ts reads 0, so the first session's
     * timestamp is kept for good. sSessionHandler must already be set.
     */
    public void setInstallationTime() {
        long installationTime = sSessionHandler.getLong("install_ts");
        if (installationTime == 0) {
            sSessionHandler.putLong("install_ts", new Date().getTime());
        }
    }

    public void startSession(Context context) {
        Logger2.debug("Environment: https://live.sdk-events.example/sdk/events -- Version: 1.3.4");
        Logger2.debug("Starting session...");
        initialize(context);
    }

    /**
     * Decides whether an event from an unregistered device may be saved. "resend after period"
     * defaults to 0 and store_not_reged to true, so by default only the event type decides. For
     * example, with store_not_reged false, a 60000 ms period and a last send 20000 ms ago, 20000 <
     * 60000 gives false and logs 40 sec.
     */
    public boolean timeElapsed(String registerMode) {
        boolean proceedEventSaving = false;

        long frequencyPeriod = sSessionHandler.getLong("resend after period");
        boolean storeCurrNotRegEvent = sSessionHandler.getBoolean("store_not_reged", true);
        Logger2.info("Resend after period: " + String.valueOf(frequencyPeriod / 1000) + " sec");

        long lastSentTimestamp = sSessionHandler.getLong("sent timestamp");
        long timeElapsed = System.currentTimeMillis() - lastSentTimestamp;

        if (!storeCurrNotRegEvent) {
            if (timeElapsed < frequencyPeriod) {
                Logger2.info("Event won't be saved. SDK will save events after " + String.valueOf((frequencyPeriod - timeElapsed) / 1000) + " sec.");
                return false;
            }
        }

        // PURCHASE and FIRST_RUN pass; TIME_SPENT and INAPP_ACTION are refused; any other mode
        // leaves the result false.
        switch (registerMode) {

            case "TIME_SPENT":
                proceedEventSaving = false;
                break;

            case "PURCHASE":
                proceedEventSaving = true;
                break;

            case "FIRST_RUN":
                proceedEventSaving = true;
                break;

            case "INAPP_ACTION":
                proceedEventSaving = false;
                break;

            case "OPEN":
                // isNewDay also saves today's date, so only the first OPEN on a new day passes,
                // and each call uses up that chance.
                if (sSessionHandler.isNewDay()) proceedEventSaving = true;
                break;
        }
        return proceedEventSaving;
    }

    /**
     * Unregistered devices go through timeElapsed("INAPP_ACTION"), which returns false, so their
     * actions are not stored. An empty type is only logged.
     */
    public synchronized void trackAction(String type) {
        Logger2.info("******* Tracking INAPP_ACTION *******");
        if (sContext == null) {
            Logger2.info("Context is null");
        } else if (!sDeviceRegistered) {
            Logger2.info("Device is not registered");
            if (timeElapsed("INAPP_ACTION")) {
                if (!TextUtils.isEmpty(type)) {
                    mDatabaseLayer.trackAction(type, sReferrer);
                } else {
                    Logger2.info("Action is empty");
                }
            }
        } else {
            if (!TextUtils.isEmpty(type)) {
                mDatabaseLayer.trackAction(type, sReferrer);
            } else {
                Logger2.info("Action is empty");
            }
        }
    }

    public synchronized void trackFirstRun() {
        // The flag defaults to true and is cleared before the event is stored, so FIRST_RUN is
        // recorded once per saved preferences. downloadTimestamp is null if nothing ever stored
        // it.
        boolean firstRun = sSessionHandler.getBoolean("is first launched", true);
        if (firstRun) {
            Logger2.info("******* Tracking FIRST_RUN *******");
            String downloadTimestamp = sSessionHandler.getString("downloaded timestamp");
            String firstRunTimestamp = String.valueOf(System.currentTimeMillis());
            Logger2.info("Download TimeStamp: " + downloadTimestamp);
            Logger2.info("First run Timestamp: " + firstRunTimestamp);
            sSessionHandler.putBoolean("is first launched", false);
            mDatabaseLayer.trackFirstRun(downloadTimestamp, firstRunTimestamp, sReferrer);
        } else Logger2.info("FIRST_RUN already tracked. No FIRST_RUN is stored.");

    }

    /**
     * For an unregistered device, OPEN is stored at most once per calendar day, through the
     * isNewDay check inside timeElapsed.
     */
    public synchronized void trackOpen() {
        Logger2.info("******* Tracking OPEN *******");
        if (sContext == null) {
            Logger2.info("Context is null");
        } else if (!sDeviceRegistered) {
            Logger2.info("Device is not registered");
            if (timeElapsed("OPEN")) {
                mDatabaseLayer.trackOpen(sReferrer);
            }
        } else {
            mDatabaseLayer.trackOpen(sReferrer);
        }
    }

    /**
     * @param timeSpent time spent in the app, in milliseconds
     */

    public synchronized void trackTime(long timeSpent) {
        // The duration is stored as its decimal ms string. For an unregistered device
        // timeElapsed("TIME_SPENT") returns false, so only registered devices store it.
        Logger2.info("******* Tracking TIME_SPENT *******");
        if (sContext == null) {
            Logger2.info("Context is null");
        } else if (!sDeviceRegistered) {
            Logger2.info("Device is not registered");
            if (timeElapsed("TIME_SPENT")) {
                Logger2.info("Tracking time");
                Logger2.info("Tracked time: " + String.valueOf(timeSpent));
                mDatabaseLayer.trackTime(String.valueOf(timeSpent), sReferrer);
            }
        } else {
            Logger2.info("Tracked time: " + String.valueOf(timeSpent));
            mDatabaseLayer.trackTime(String.valueOf(timeSpent), sReferrer);
        }
    }
}

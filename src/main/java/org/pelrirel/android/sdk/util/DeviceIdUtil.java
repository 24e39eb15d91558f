package org.pelrirel.android.sdk.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Utility class for generating unique device IDs.
 */
public final class DeviceIdUtil {
    private static final String TAG = DeviceIdUtil.class.getSimpleName();

    private DeviceIdUtil() {
    }

    /**
     * Generate unique device ID which can be obtained by calling {@link #getDeviceId(Context)} from any other class once this method is called.
     *
     * @param context is a {@link Context} object needed to access resources and preferences
     * @param callback is a {@code Callback} which will be notified when the generation is done
     */
    public static void generateDeviceId(Context context, Callback callback) {
        new DeviceIdTask(context, callback).execute();
    }

    /**
     * Obtains the unique ID to be used for tracking for an entire application install. It will first check whether a stored ID already exists and will obtain a new one if not.<br>
     * Not to be called on the main thread.
     *
     * @param context is a {@link Context} object needed to access resources and preferences
     * @return the stored or generated unique ID. This can be one of:<br>
     * 1. the advertising ID obtained from Google Play Services<br>
     * 2. random generated UUID, if the first method fails
     */
    static String getOrCreateDeviceId(Context context) {
        // A stored ID is reused, so the ID stays fixed for the install once written.
        String deviceId = PreferencesUtil.getString(context, "deviceId");
        if (deviceId == null) {
            deviceId = fetchAdvertisingId(context);
        }
        if (deviceId == null) {
            Log.d(TAG, "Advertising ID not found. Falling back to custom generated devide ID");
            deviceId = UUID.randomUUID().toString();
        }
        // The ID is written back every time, even when it was already stored.
        PreferencesUtil.putString(context, "deviceId", deviceId);
        return deviceId;
    }

    /**
     * Returns the unique device ID after {@link #generateDeviceId(Context, Callback)} is executed.
     *
     * @param context is a {@link Context} object needed to access resources and preferences
     * @return the stored unique ID. This can be one of:<br>
     * 1. the advertising ID obtained from Google Play Services<br>
     * 2. random generated UUID, if the first method fails
     * @throws IllegalArgumentException if no device ID has been stored yet
     */
    public static String getDeviceId(Context context) {
        String storedDeviceId = PreferencesUtil.getString(context, "deviceId");
        // Throws until generateDeviceId has finished and stored an ID.
        if (storedDeviceId == null)
            throw new IllegalArgumentException("There is no unique device id. Call generateDeviceId( to obtain one");
        return storedDeviceId;
    }

    private static String fetchAdvertisingId(Context context) {
        String deviceId = null;
        AdvertisingIdClient.Info adInfo = null;
        try {
            // This call blocks and throws IllegalStateException on the main thread, which is
            // caught below and falls back to null.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
        } catch (IllegalStateException e) {
            Log.e(TAG, "Method called on main thread", e);
        } catch (GooglePlayServicesRepairableException e) {
            Log.e(TAG, "Non - fatal error while trying to connect to Google Play Services", e);
        } catch (IOException e) {
            Log.e(TAG, "Failed to connect to Google Play Services", e);
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e(TAG, "Google Play Services not installed on device", e);
        }
        if (adInfo != null) {
            deviceId = adInfo.getId();
        }
        return deviceId;
    }

    public static String generateSessionId(Context context) {
        // Appending the current time makes each session ID differ for the same device.
        String md5 = md5(getDeviceId(context) + System.currentTimeMillis());
        return md5;
    }

    private static String md5(String toEncode) {
        String md5 = null;
        try {
            MessageDigest mdEnc = MessageDigest.getInstance("MD5");
            mdEnc.reset();
            mdEnc.update(toEncode.getBytes());
            byte[] digest = mdEnc.digest();

            // Signum 1 treats the digest as positive, so toString(16) has no minus sign but drops
            // leading zero digits.
            BigInteger bigInt = new BigInteger(1, digest);
            md5 = bigInt.toString(16);

            // left-pad to the full 32 hex digits
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }

        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "Missing MD5 algorithm", e);
        }
        // Returns null if MD5 is unavailable.
        return md5;
    }

    public interface Callback {
        /**
         * Notifies the caller that the device ID generation has finished
         * @param deviceId the generated device ID
         */
        void onDone(String deviceId);
    }
}

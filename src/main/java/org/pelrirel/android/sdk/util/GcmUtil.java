package org.pelrirel.android.sdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * GCM helper class.
 */
public final class GcmUtil {
    static final String TAG = GcmUtil.class.getSimpleName();

    private GcmUtil() {
    }

    /**
     * 	Obtain the registration ID to be used for push notifications.
     *  <p />
     *  A new ID is requested in the background only when no valid stored registration exists.
     *
     *	@param activity is an {@link Activity} from which this method is called.
     *	DO NOT use the context from {@link Activity#getApplicationContext()}
     *	since the error dialog should be presented over the top of the currently active {@code Activity}.
     *
     *	@param resultCode is the request code passed to the Google Play Services error dialog,
     *	returned to {@link Activity#onActivityResult(int, int, android.content.Intent)}.
     *
     *	@param senderId is the GCM sender identifier to be used when registering the app for push notification service.
     *
     *	@see #getRegistrationId(Context)
     *	@see #checkPlayServices(Activity, int)
     */
    public static void register(Activity activity, int resultCode, String senderId) {
        // Nothing is registered when Play Services are unavailable; a dialog may have been shown
        // instead.
        if (checkPlayServices(activity, resultCode)) {
            Context context = activity.getApplicationContext();
            String registrationId = getStoredRegistrationId(context);
            if (registrationId == null) {
                // Registration runs asynchronously, so the ID is not yet stored when this method
                // returns.
                registerInBackground(context, senderId);
            }
        }
    }

    private static void registerInBackground(Context context, String senderId) {
        new GcmRegistrationTask(null, context, senderId).execute();
    }

    static void storeRegistration(Context context, String registrationId) {
        PreferencesUtil.putString(context, "gcmRegistrationId", registrationId);
        // The app version is stored with the ID so a later version can detect and discard it.
        PreferencesUtil.putInt(context, "gcmRegistreredAppVersion", PackageUtil.getVersionCode(context));
    }

    private static String getStoredRegistrationId(Context context) {
        String registrationId = PreferencesUtil.getString(context, "gcmRegistrationId");
        if (registrationId == null) {
            Log.i(TAG, "Registration ID not found");
        } else {
            // A registration stored by another app version is discarded
            int registeredVersion = PreferencesUtil.getInt(context, "gcmRegistreredAppVersion", Integer.MIN_VALUE);
            if (registeredVersion != PackageUtil.getVersionCode(context)) {
                Log.i(TAG, "App version changed. Must obtain new registration ID");
                registrationId = null;
            }
        }
        return registrationId;
    }

    /**
     * Checks whether Google Play Services are available on the device.
     * If the error is recoverable by the user, an error dialog is shown.
     *
     * @param activity   is the {@link Activity} which is currently in foreground.
     *                   An error {@link Dialog} will be shown over the current {@code Activity}
     * @param resultCode is the request code passed to the error dialog, returned to
     *                   {@link android.app.Activity#onActivityResult(int, int, android.content.Intent)}
     * @return {@code true} if Google Play Services are available, {@code false} otherwise.
     */
    public static boolean checkPlayServices(Activity activity, int resultCode) {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        boolean isSupported;
        if (status == ConnectionResult.SUCCESS) {
            isSupported = true;
        } else {
            if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
                Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(status, activity, resultCode);
                // The dialog needs the foreground activity, which is why register takes an
                // Activity and not the application context.
                errorDialog.show();
            } else {
                Log.w(TAG, "This device does not support Google Play Services");
            }
            isSupported = false;
        }
        return isSupported;
    }

    /**
     * Returns the stored registration ID obtained by
     * {@link #register(Activity, int, String)}
     *
     * @param context is the {@link Context} from which this method is called
     * @return the stored registration ID
     * @throws IllegalStateException if no registration ID is stored
     */
    public static String getRegistrationId(Context context) {
        // Unlike getStoredRegistrationId, this does not check the app version, so it can return an
        // ID stored by an earlier version.
        String regId = PreferencesUtil.getString(context, "gcmRegistrationId");
        if (regId == null) {
            throw new IllegalStateException("The device is not registered for push notifiactions. You must call register() to obtain a registration ID.");
        }
        return regId;
    }
}

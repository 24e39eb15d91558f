/*
 * Checks whether Google Play services can deliver push messages and, if so, fetches an FCM token
 * off the main thread and uploads it with the device id. Some store builds skip all of it. A
 * resolvable Play services problem shows the platform error dialog, an unresolvable one turns the
 * push preference off, and the upload result goes to PushSentCallback.
 */
package app.push;

import android.app.Dialog;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.push.PushNotificationsAsyncService;
import org.pelrirel.android.v6.util.DeviceUtils;
import org.pelrirel.android.v6.util.PreferencesHelper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;

public final class PushRegistrar {
    public static int lastPlayServicesStatus = -1;

    public static void setupPushNotifications(final FragmentActivity activity) {
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.SEASONS;
        if (store.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)
                || store.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR)
                || store.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS)) {
            return;
        }
        GoogleApiAvailability checker = GoogleApiAvailability.getInstance();
        int status = checker.isGooglePlayServicesAvailable(activity);
        // 0 is ConnectionResult.SUCCESS; any other code means Play services is missing, outdated
        // or unusable.
        if (status != 0) {
            if (checker.isUserResolvableError(status)) {
                // the error dialog is shown only once per app session
                if (!PelriRelV6App.isSessionActive) {
                    Dialog dialog = checker.getErrorDialog(activity, status, 9000, null);
                    dialog.show();
                    PelriRelV6App.isSessionActive = true;
                }
            } else {
                PreferencesHelper.setBooleanPref("is_push_Notification_enabled", false);
            }
        } else {
            new FcmTokenTask().execute("YOUR_FCM_SENDER_ID");
        }
    }

    /**
     * Carries both results from the background thread to onPostExecute; either field may be null.
     */
    public static final class PushTokenPair {
        public final String appId;
        public final String pushToken;

        public PushTokenPair(String appId, String pushToken) {
            this.appId = appId;
            this.pushToken = pushToken;
        }
    }

    public static final class FcmTokenTask extends AsyncTask<String, Void, PushTokenPair> {
        @Override
        public final PushTokenPair doInBackground(String... params) {
            // Both values start null, so a failure still yields a pair; a failing token fetch also
            // leaves the device id null, because the device id is read only after the token.
            String token = null;
            String deviceID = null;
            try {
                token = FirebaseInstanceId.getInstance().getToken(params[0], "FCM");
                deviceID = DeviceUtils.getDeviceId2(PelriRelV6App.instance, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new PushTokenPair(deviceID, token);
        }

        @Override
        public final void onPostExecute(PushTokenPair tokenPair) {
            String appId = tokenPair.appId;
            String pushToken = tokenPair.pushToken;
            // No upload happens without a token, but a null device id is still sent alongside a
            // valid token.
            if (pushToken != null && !pushToken.equals("")) {
                AsyncServiceFactory.createAsyncService(
                        PushNotificationsAsyncService.class, new PushSentCallback()).sendPushToken(appId, pushToken);
            }
        }
    }


}

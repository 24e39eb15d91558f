package org.pelrirel.android.sdk.crossPromotion;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.List;

import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * This class takes care of processing incoming push messages through the BaseGcmBroadcastReceiver
 * and displaying a notification on the system tray or opening the target activity if in foreground
 */
public abstract class BaseGcmIntentService extends IntentService {

    public static final String MESSAGE_EXTRA = "message";
    private static final String logTag = BaseGcmIntentService.class.getSimpleName();

    public BaseGcmIntentService() {
        super(logTag);
    }

    protected abstract Notification createNotification(NotificationCompat.Builder notificationBuilder,
                                                       CrossPromotionMessage message);

    protected abstract int getNotificationId();

    protected abstract Class<?> getTargetClass();

    protected abstract Bundle getCallbackIntentExtras();

    protected abstract void onSendError();

    /**
     * Handles intents sent by {@link BaseGcmBroadcastReceiver} and delivered by Google Cloud
     * Messaging
     *
     * @param intent - Intent
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Extras are assumed non-null; an intent with no extras would throw before the wake lock
        // is released.
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // Empty extras and message types other than "send_error" and "gcm" are ignored, but the
        // wake lock is still released below.
        if (!extras.isEmpty()) {
            if ("send_error".equals(messageType)) {
                Log.w(logTag, "An error occurred while sending push notification");
                onSendError();
            } else if ("gcm".equals(messageType)) {
                Log.i(logTag, "Push notification received");
                processMessage(extras);
            }
        }
        // ensure the wake lock is released
        BaseGcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Processes the message and either opens the target activity (if in foreground) or displays a system notification
     *
     * @param messageBundle - Bundle - The bundle sent by the server
     */
    private void processMessage(Bundle messageBundle) {
        // Intent built here is never null, so the null check below always passes.
        CrossPromotionMessage message = parseMessage(messageBundle);
        Intent intent = buildTargetIntent(message);

        if (intent != null) {
            if (isAppInForeground()) {
                startActivity(intent);
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                // Fixed request code 11: a later notification updates the existing
                // PendingIntent with the newer extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 11, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);

                showNotification(createNotification(builder, message));
            }
        }
    }

    private CrossPromotionMessage parseMessage(Bundle messageBundle) {
        // Only the literal string "true" counts; any other value or a missing key leaves code null
        // and timeRemaining 0.
        boolean isUserInOtherGame = "true".equals(messageBundle.getString("isValid"));
        int timeRemaining = 0;
        String code = null;
        if (isUserInOtherGame) {
            // Throws NumberFormatException if "timeRemaining" is absent or not an integer while
            // "isValid" is "true".
            timeRemaining = Integer.parseInt(messageBundle.getString("timeRemaining"));
            code = messageBundle.getString("code");
        }
        return new CrossPromotionMessage(code, isUserInOtherGame, timeRemaining);
    }

    /**
     * Displays a notification on the system tray
     *
     * @param notification - Notification - The notification to show
     */
    private void showNotification(Notification notification) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A fixed id means each new notification replaces the previous one instead of stacking.
        notificationManager.notify(getNotificationId(), notification);
    }

    /**
     * Checks the state of the application
     *
     * @return true if foreground, false if background
     */
    private boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // Looks for a foreground process that hosts this package.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.pkgList != null) {
                for (String pkg : process.pkgList) {
                    if (getPackageName().equals(pkg)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Creates an intent for the target activity with the incoming message in its extras
     *
     * @param message - CrossPromotionMessage - The incoming message
     * @return Intent
     */
    private Intent buildTargetIntent(CrossPromotionMessage message) {
        Class<?> targetClass = getTargetClass();
        Intent intent = new Intent(this, targetClass);
        intent.putExtra(MESSAGE_EXTRA, message);

        Bundle callbackBundle = getCallbackIntentExtras();
        // if the user provided extras, put them in the intent
        if (callbackBundle != null && !callbackBundle.isEmpty()) {
            // Caller extras are added after MESSAGE_EXTRA, so a caller key named "message"
            // overwrites the parsed message.
            intent.putExtras(callbackBundle);
        }

        // NEW_TASK is needed because the activity is started from a service context; SINGLE_TOP
        // reuses an activity already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

}

/*
 * Builds and posts an in-app support notification and decides when one should be scheduled. The
 * static showNotification reads icon, sound and channel settings from the config store and falls
 * back to the app's logo or icon. It wires a tap intent to the given activity class. On Android O
 * and later, when the app targets SDK 26 or above, it assigns a notification channel before
 * posting. scheduleNotification checks shared SDK state and a stored preference, then hands either
 * a webchat-open task or a dispatch task carrying the message to the dual-thread runner.
 */
package notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.tasks2.DispatchRunnable;

import app.helpshift.EmailDelayedValidation;

import app.task.DualThreadRunner;

import config.ConfigStore;
import config.PreferenceStore;

import core.AndroidDeviceInfo;
import core.SdkState;

import device.DeviceInfo;

import java.lang.ref.WeakReference;

import util.AppUtil;
import util.StringUtil;

import app.util.ViewStateMap;

public final class NotificationHelper implements Notifier {

    public final DeviceInfo supportInfo;
    public final DualThreadRunner executor;
    /**
     * Held weakly, so this reference alone does not keep the listener reachable; any reader must
     * handle get() returning null.
     */
    public WeakReference<ChangeListener> listener;
    public final ConfigStore settings;
    public final Context context;

    /**
     * The device info is stored under its interface type, but showNotification casts it back to
     * AndroidDeviceInfo, which this constructor's parameter type guarantees.
     */
    public NotificationHelper(Context context, AndroidDeviceInfo supportInfo, ConfigStore storage, DualThreadRunner executor) {
        this.context = context;
        this.supportInfo = supportInfo;
        this.settings = storage;
        this.executor = executor;
    }

    /**
     * Static, so the helper is passed in explicitly; cls is both the activity opened on tap and
     * part of the notification tag. A stored value of 0 for any icon or sound id means it is not
     * configured.
     */
    public static void showNotification(NotificationHelper notificationHelper, String messageBody, Class<?> cls) {
        int smallIcon = notificationHelper.settings.getInt("notificationIcon");
        int largeIcon = notificationHelper.settings.getInt("notificationLargeIcon");
        int customNotificationSound = notificationHelper.settings.getInt("notificationSoundId");
        String notificationTitle = ((AndroidDeviceInfo) notificationHelper.supportInfo).getAppName();
        // Stays empty unless messageBody passes the non-empty check.
        String notificationText = "";
        if (StringUtil.isNotEmpty(messageBody)) {
            notificationText = messageBody;
        }
        ViewStateMap.debug(null, "SDKXNotif", "Creating Support notification :\n Title : ".concat(notificationTitle));
        Context context = notificationHelper.context;
        // Default small icon is the application logo, or the launcher icon when no logo is set
        // (logo id 0).
        int notificationSmallIconLogo = context.getApplicationInfo().logo;
        if (notificationSmallIconLogo == 0) {
            notificationSmallIconLogo = context.getApplicationInfo().icon;
        }

        // getResourceName throws NotFoundException for an id that does not exist, so a stale
        // configured id is ignored and the default icon is kept.
        if (smallIcon != 0) {
            try {
                if (context.getResources().getResourceName(smallIcon) != null) {
                    notificationSmallIconLogo = smallIcon;
                }
            } catch (Resources.NotFoundException ignored) {
            }
        }
        // This validated small-icon id is what setSmallIcon receives; the configured large icon
        // only ever becomes a Bitmap.
        int notificationLargeIcon = notificationSmallIconLogo;
        Bitmap notificationLargeIconLogo = null;
        if (largeIcon != 0) {
            try {
                if (context.getResources().getResourceName(largeIcon) != null) {
                    // Decoded only after the id is confirmed to exist; if no bitmap results, no
                    // large icon is set.
                    notificationLargeIconLogo = BitmapFactory.decodeResource(context.getResources(), largeIcon);
                }
            } catch (Resources.NotFoundException ignored) {
            }
        }
        // The extras tell the target activity it was opened from a notification in webchat mode.
        Intent notificationIntent = new Intent(context, cls);
        notificationIntent.putExtra("SERVICE_MODE", "WEBCHAT_SERVICE_FLAG");
        notificationIntent.putExtra("source", "notification");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CANCEL_CURRENT drops any earlier PendingIntent with the same request code, so the newest
        // extras are used; from API 23 the intent is also marked immutable.
        int notificationPendingIntentFlags = PendingIntent.FLAG_CANCEL_CURRENT;
        boolean mutable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (mutable) {
            notificationPendingIntentFlags = notificationPendingIntentFlags | PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(context, 50, notificationIntent, notificationPendingIntentFlags);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setSmallIcon(notificationLargeIcon);
        notificationBuilder.setContentTitle(notificationTitle);
        notificationBuilder.setContentText(notificationText);
        notificationBuilder.setContentIntent(notificationPendingIntent);
        notificationBuilder.setAutoCancel(true);
        if (notificationLargeIconLogo != null) {
            notificationBuilder.setLargeIcon(notificationLargeIconLogo);
        }
        // Defaults are Notification bit flags: -1 means all, 1 sound, 2 vibrate, 4 lights. Without
        // a custom sound, the result is all flags, or 5 (sound plus lights) if the device cannot
        // vibrate. With a custom sound it is 6 (vibrate plus lights) or 4 (lights only), so the
        // default sound flag never competes with the custom uri.
        Uri customSoundUri = ResourceUris.buildResourceUri(customNotificationSound, context);
        if (customSoundUri == null) {
            if (AppUtil.canVibrate(context)) {
                notificationBuilder.setDefaults(-1);
            } else {
                notificationBuilder.setDefaults(5);
            }
        } else {
            notificationBuilder.setSound(customSoundUri);
            if (AppUtil.canVibrate(context)) {
                notificationBuilder.setDefaults(6);
            } else {
                notificationBuilder.setDefaults(4);
            }
        }
        Notification notification = notificationBuilder.build();
        // For apps targeting 26 or above on Android O and later, a channel is needed, so the built
        // notification is turned back into a platform builder to attach one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int targetVersion = 0;
            try {
                targetVersion = context.getApplicationInfo().targetSdkVersion;
            } catch (Exception exception) {
                ViewStateMap.debug(exception, "AppUtil", "Target SDK version not found");
            }
            if (targetVersion >= 26) {
                Notification.Builder builder = Notification.Builder.recoverBuilder(context, notification);
                String notificationChannelId = notificationHelper.settings.getString("notificationChannelId");
                // With no configured channel, the code falls back to a channel named In-app
                // Support and creates it only if it is missing. A channel's sound is fixed when it
                // is created, so the custom sound is set on it here.
                if (StringUtil.isEmpty(notificationChannelId)) {
                    notificationChannelId = "In-app Support";
                    int notificationImportance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationManager notificationManager = AppUtil.getNotificationManager(context);
                    if (notificationManager != null) {
                        if (notificationManager.getNotificationChannel(notificationChannelId) == null) {
                            NotificationChannel c = new NotificationChannel(notificationChannelId, notificationChannelId, notificationImportance);
                            c.setDescription("");
                            Uri uri = ResourceUris.buildResourceUri(notificationHelper.settings.getInt("notificationSoundId"), context);
                            if (uri != null) {
                                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                       .build();
                                c.setSound(uri, audioAttributes);
                            }
                            notificationManager.createNotificationChannel(c);
                        }
                    }
                } else {
                    // A configured channel takes precedence, and the fallback channel is deleted
                    // if an earlier call created it.
                    NotificationManager notificationManager = AppUtil.getNotificationManager(context);
                    if (notificationManager != null && notificationManager.getNotificationChannel("In-app Support") != null) {
                        notificationManager.deleteNotificationChannel("In-app Support");
                    }
                }
                // Runs for both branches; the configured channel is not created by this code.
                builder.setChannelId(notificationChannelId);
                notification = builder.build();
            }
        }
        ViewStateMap.debug(null, "notifMngr", "Notification built, trying to post now.");
        if (notification == null) {
            ViewStateMap.debug(null, "AppUtil", "notification is null, not showing.");
            return;
        }
        NotificationManager notificationManager = AppUtil.getNotificationManager(context);
        if (notificationManager == null) {
            ViewStateMap.debug(null, "AppUtil", "NotificationManager is null, not showing.");
            return;
        }
        try {
            NotificationManagerCompat compat = NotificationManagerCompat.from(context);
            // Posting is skipped when notifications are disabled for the app; any exception while
            // checking or posting is logged and swallowed.
            boolean areNotificationsAllowed = compat.areNotificationsEnabled();
            ViewStateMap.debug(null, "AppUtil", "areNotificationAllowed : " + areNotificationsAllowed);
            if (areNotificationsAllowed) {
                // The tag is derived from the activity class and the id is fixed, so a new
                // notification for the same class replaces the previous one instead of stacking.
                String notificationTag = "hsft_notification_tag_".concat(cls.getName());
                ViewStateMap.debug(null, "AppUtil", "Showing notification : Tag : " + notificationTag);
                notificationManager.notify(notificationTag, 121, notification);
            }
        } catch (Exception exception2) {
            ViewStateMap.error("AppUtil", "Error showing notification", exception2);
        }
    }

    /**
     * Reads the shared SdkState singleton. With webchat open, a task is queued whatever the
     * preference. Otherwise str is dispatched only when the app is not in the foreground and the
     * in-app notification preference is on, which defaults to false. That check requires
     * settings.store to be a PreferenceStore. In the foreground with webchat closed, nothing
     * happens.
     */
    public final void scheduleNotification(String str) {
        SdkState state = SdkState.INSTANCE;
        if (state.webchatOpen) {
            executor.postThenNotify(new EmailDelayedValidation(5, this));
        } else if (!state.inForeground && ((PreferenceStore) this.settings.store).preferences.getBoolean("enable_inapp_notificaiton", false)) {
            executor.postThenNotify(new DispatchRunnable(2, this, str));
        }
    }

}

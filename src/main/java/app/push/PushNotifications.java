/*
 * Builds and posts the game's push notifications. createNotificationChannels registers five
 * channels, each with its own raw sound plus the shared vibration pattern and green light.
 * showNotification maps a message key to one of those channel ids, so both methods must use the
 * same id strings. Before Oreo there are no channels, so showNotification sets sound, vibration
 * and lights on each notification instead. Tapping a notification relaunches SplashActivity with
 * the notification id as an extra.
 */
package app.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RawRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Locale;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.SplashActivity;
import org.pelrirel.android.v6.config.ReleaseConfigurations;

public final class PushNotifications {

    /**
     * An initial delay, then alternating on and off times in milliseconds: wait 500, buzz 400,
     * pause 300, buzz 700, about 1.9 seconds in all. Shared by the channels and by pre-Oreo
     * notifications.
     */
    public static final long[] vibrationPattern = new long[]{500, 400, 300, 700};

    /**
     * Only callable on API 26 and up, where NotificationChannel exists; the channel is returned
     * unregistered and takes effect only once it is passed to the NotificationManager.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createChannel(Context context, String id, @StringRes int resId,
                                                    @StringRes int resIdDesc, @RawRes int soundResId) {
        NotificationChannel channel = new NotificationChannel(id, context.getString(resId),
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("");
        Uri sound = Uri.parse(String.format(new Locale("en"), "android.resource://%s/%d",
                context.getPackageName(), soundResId));
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        channel.setDescription(context.getString(resIdDesc));
        channel.setSound(sound, audioAttributes);
        channel.enableVibration(true);
        channel.setLightColor(Color.GREEN);
        channel.enableLights(true);
        channel.setVibrationPattern(vibrationPattern);
        return channel;
    }

    public static void createNotificationChannels(Context context) {
        // Below API 26 there is nothing to create, since sounds are then set per notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                ArrayList<NotificationChannel> notificationChannels = new ArrayList<>();
                notificationChannels.add(createChannel(context, "CHANNEL_ID_COMPLETED",
                        R.string.pushnotif_completed_name, R.string.pushnotif_completed_description,
                        R.raw.pushnotif_completed));
                notificationChannels.add(createChannel(context, "CHANNEL_ID_ARMY",
                        R.string.pushnotif_army_name, R.string.pushnotif_army_description,
                        R.raw.pushnotif_army));
                notificationChannels.add(createChannel(context, "CHANNEL_ID_REALM",
                        R.string.pushnotif_new_realm_name, R.string.pushnotif_new_realm_description,
                        R.raw.pushnotif_new_realm));
                notificationChannels.add(createChannel(context, "CHANNEL_ID_GIFT",
                        R.string.pushnotif_take_this_name, R.string.pushnotif_take_this_description,
                        R.raw.pushnotif_take_this));
                notificationChannels.add(createChannel(context, "CHANNEL_ID_TIME",
                        R.string.pushnotif_time_name, R.string.pushnotif_time_description,
                        R.raw.pushnotif_time));
                // Registering an id that already exists does not change the sound, vibration or
                // lights already stored for it; only name and description are updated, so a new
                // sound needs a new channel id.
                notificationManager.createNotificationChannels(notificationChannels);
            }
        }
    }

    public static void showNotification(String title, String body, int notificationId, String key, Context context) {
        final String channelID;
        // Both the pn_ and pushnotif_ spelling of a key pick the same channel; unknown keys and
        // both completed keys fall to CHANNEL_ID_COMPLETED, and a null key throws
        // NullPointerException here.
        switch (key) {
            case "pn_army":
            case "pushnotif_army":
                channelID = "CHANNEL_ID_ARMY";
                break;
            case "pn_new_realm":
            case "pushnotif_new_realm":
                channelID = "CHANNEL_ID_REALM";
                break;
            case "pn_time":
            case "pushnotif_time":
                channelID = "CHANNEL_ID_TIME";
                break;
            case "pn_take_this":
            case "pushnotif_take_this":
                channelID = "CHANNEL_ID_GIFT";
                break;
            default:
                channelID = "CHANNEL_ID_COMPLETED";
                break;
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelID);
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
            mBuilder.setSmallIcon(R.drawable.push_icon_mbc_small);
        } else {
            mBuilder.setSmallIcon(R.drawable.img_ic_push_notification);
        }
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(body);
        mBuilder.setTicker(body);
        mBuilder.setColor(Color.DKGRAY);
        // Defaults are cleared here and again on the built Notification, so no system default
        // sound, vibration or light overrides the custom ones set below.
        mBuilder.setDefaults(0);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);
        mBuilder.setStyle(bigTextStyle);
        mBuilder.setWhen(System.currentTimeMillis());
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_icon);
        mBuilder.setLargeIcon(largeIcon);
        mBuilder.setVibrate(vibrationPattern);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // before Oreo the sound is set per notification instead of per channel
            switch (key) {
                case "pn_completed":
                case "pushnotif_completed":
                    mBuilder.setSound(Uri.parse(String.format(new Locale("en"), "android.resource://%s/%d", context.getPackageName(), R.raw.pushnotif_completed)),
                            -1);
                    break;
                case "pn_army":
                case "pushnotif_army":
                    mBuilder.setSound(Uri.parse(String.format(new Locale("en"), "android.resource://%s/%d", context.getPackageName(), R.raw.pushnotif_army)),
                            -1);
                    break;
                case "pn_new_realm":
                case "pushnotif_new_realm":
                    mBuilder.setSound(Uri.parse(String.format(new Locale("en"), "android.resource://%s/%d", context.getPackageName(), R.raw.pushnotif_new_realm)),
                            -1);
                    break;
                case "pn_time":
                case "pushnotif_time":
                    mBuilder.setSound(Uri.parse(String.format(new Locale("en"), "android.resource://%s/%d", context.getPackageName(), R.raw.pushnotif_time)),
                            -1);
                    break;
                case "pn_take_this":
                case "pushnotif_take_this":
                    mBuilder.setSound(Uri.parse(String.format(new Locale("en"), "android.resource://%s/%d", context.getPackageName(), R.raw.pushnotif_take_this)),
                            -1);
                    break;
                // Unknown keys get the system notification sound here, whereas on Oreo and later
                // they land on the completed channel and play its own sound.
                default:
                    mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), -1);
                    break;
            }
        }
        Intent resultIntent = new Intent(context, SplashActivity.class);
        resultIntent.setAction(Intent.ACTION_MAIN);
        // CLEAR_TOP with SINGLE_TOP reuses a running SplashActivity and clears activities above
        // it, instead of stacking a new one.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resultIntent.putExtra("notification_id_extra", notificationId);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) flags = PendingIntent.FLAG_MUTABLE;
        // Using notificationId as the request code keeps a separate PendingIntent per id, so one
        // notification's extra is not replaced by another's.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notificationId, resultIntent, flags);
        mBuilder.setContentIntent(resultPendingIntent);
        // The light stays on for 1000 ms and off for 3000 ms; this applies before Oreo, and from
        // Oreo on the channel's light setting applies.
        mBuilder.setLights(Color.GREEN, 1000, 3000);
        mBuilder.setAutoCancel(true);
        Notification finalNotification = mBuilder.build();
        finalNotification.defaults = 0;
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again with the same notificationId replaces the earlier notification instead of
        // adding a second one.
        mNotificationManager.notify(notificationId, finalNotification);
    }
}

/*
 * Turns push message extras into posted notifications and registers the five notification channels
 * those notifications use. On Oreo and newer, createChannels must run before anything is posted,
 * because the builder names its channel by id and the sound, vibration and lights belong to the
 * channel. onHandleWork reads the message type, URL-decodes title, message, id and sound, and
 * picks a channel from the sound name. Before Oreo it picks a sound resource from the same name
 * instead. It posts a notification that opens SplashActivity and then releases the wake lock
 * shared with IOBroadcastReciever.
 */
package org.pelrirel.android.v6.pushnotification;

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
import android.os.Bundle;
import android.os.PowerManager;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Locale;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.SplashActivity;
import org.pelrirel.android.v6.util.AndroidVersion;

public class NotificationIntentService extends JobIntentService {
	// Job id of the push work enqueued from IOBroadcastReciever.
	static final int JOB_ID = 1000;
	/**
	 * The system keeps channels by these ids, so renaming one creates a new channel rather than
	 * changing the existing one.
	 */
	private static String channelIdCompleted = "CHANNEL_ID_COMPLETED";
	private static String channelIdArmy = "CHANNEL_ID_ARMY";
	private static String channelIdRealm = "CHANNEL_ID_REALM";
	private static String channelIdGift = "CHANNEL_ID_GIFT";
	private static String channelIdTime = "CHANNEL_ID_TIME";
	/**
	 * Android reads this as alternating off/on durations in ms: wait 500, vibrate 400, wait 300,
	 * vibrate 700.
	 */
	private static final long[] vibrationPattern = new long[] { 500, 400, 300,
			700 };

	/**
	 * Does nothing below Oreo. On later calls, channels whose ids already exist keep the sound and
	 * vibration they were first created with.
	 */
	public static void createChannels(Context context) {
		NotificationManager notificationManager;
		ArrayList<NotificationChannel> channels;
		if (AndroidVersion.isOreoOrNewer()) {
			notificationManager = (NotificationManager) context
					.getSystemService(NOTIFICATION_SERVICE);
			channels = new ArrayList<>();
			channels.add(createChannel(context, channelIdCompleted,
					R.string.pushnotif_completed_name,
					R.string.pushnotif_completed_description,
					R.raw.pushnotif_completed));
			channels.add(createChannel(context, channelIdArmy,
					R.string.pushnotif_army_name,
					R.string.pushnotif_army_description,
					R.raw.pushnotif_army));
			channels.add(createChannel(context, channelIdRealm,
					R.string.pushnotif_new_realm_name,
					R.string.pushnotif_new_realm_description,
					R.raw.pushnotif_new_realm));
			channels.add(createChannel(context, channelIdGift,
					R.string.pushnotif_take_this_name,
					R.string.pushnotif_take_this_description,
					R.raw.pushnotif_take_this));
			channels.add(createChannel(context, channelIdTime,
					R.string.pushnotif_time_name,
					R.string.pushnotif_time_description,
					R.raw.pushnotif_time));
			notificationManager.createNotificationChannels(channels);
		}
	}

	@Override
	public final void onHandleWork(Intent intent) {

		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);

		// With no extras nothing is posted, but the wake lock below is still released.
		if (extras != null && !extras.isEmpty()) {
			// Falls back to a "messageType" extra when the GCM helper cannot classify the intent.
			if (messageType == null) {
				messageType = extras.getString("messageType", null);
			}
			if ("send_error".equals(messageType)) {
				// error :(
			} else if ("deleted_messages".equals(messageType)) {
				// ignore
			} else if ("gcm".equals(messageType)
					|| "message_type_offline".equals(messageType)) {

				try {

					// Both fields are required; a message lacking either produces no notification.
					if (extras.containsKey("title")
							&& extras.containsKey("message")) {

						String title = URLDecoder.decode(
								extras.getString("title"), "UTF-8");
						String message = URLDecoder.decode(
								extras.getString("message"), "UTF-8");
						// Messages without noteId all share id 100, so each one replaces the
						// previous one. A noteId of "42" gives id 42 and request code 42 below.
						int notificationId = 100;
						String noteId = extras.getString("noteId");
						if (noteId != null) {
							// A non-numeric noteId throws NumberFormatException, which the catch
							// below turns into no notification.
							notificationId = Integer.parseInt(URLDecoder
									.decode(noteId, "UTF-8"));
						}
						String sound = "";
						if (extras.containsKey("sound")) {
							sound = URLDecoder.decode(
									extras.getString("sound"), "UTF-8");
						}

						String chId;
						// Each sound has a long and a short name. An empty or unknown sound lands
						// on the completed channel.
						switch (sound) {
						case "pushnotif_completed":
						case "pn_completed":
							chId = channelIdCompleted;
							break;
						case "pushnotif_army":
						case "pn_army":
							chId = channelIdArmy;
							break;
						case "pushnotif_new_realm":
						case "pn_new_realm":
							chId = channelIdRealm;
							break;
						case "pushnotif_take_this":
						case "pn_take_this":
							chId = channelIdGift;
							break;
						case "pushnotif_time":
						case "pn_time":
							chId = channelIdTime;
							break;
						default:
							chId = channelIdCompleted;
							break;
						}

						NotificationCompat.Builder builder = new NotificationCompat.Builder(
								this, chId);

						builder.setSmallIcon(R.drawable.img_ic_push_notification);
						builder.setContentTitle(title);
						builder.setContentText(message);
						builder.setTicker(message);
						builder.setColor(Color.DKGRAY);
						// Clears default sound, vibration and lights so the explicit values set
						// here apply.
						builder.setDefaults(0);
						NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
						bigTextStyle.bigText(message);
						builder.setStyle(bigTextStyle);
						builder.setWhen(System.currentTimeMillis());
						Bitmap largeIcon = BitmapFactory.decodeResource(
								getResources(), R.mipmap.img_icon);
						builder.setLargeIcon(largeIcon);

						long[] vibrationPatternInMillis = vibrationPattern;
						builder.setVibrate(vibrationPatternInMillis);

						// Before notification channels the sound is set on the notification itself
						if (!AndroidVersion.isOreoOrNewer()) {
							// Unlike the channel choice above, an unknown sound falls back to the
							// system default notification sound, not the completed sound.
							int soundRes;
							switch (sound) {
							case "pushnotif_completed":
							case "pn_completed":
								soundRes = R.raw.pushnotif_completed;
								break;
							case "pushnotif_army":
							case "pn_army":
								soundRes = R.raw.pushnotif_army;
								break;
							case "pushnotif_new_realm":
							case "pn_new_realm":
								soundRes = R.raw.pushnotif_new_realm;
								break;
							case "pushnotif_take_this":
							case "pn_take_this":
								soundRes = R.raw.pushnotif_take_this;
								break;
							case "pushnotif_time":
							case "pn_time":
								soundRes = R.raw.pushnotif_time;
								break;
							default:
								soundRes = -1;
								break;
							}
							if (soundRes == -1) {
								builder.setSound(RingtoneManager
										.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
							} else {
								// Addresses the raw resource by numeric id; the English locale
								// keeps %d formatted with ASCII digits in the URI.
								builder.setSound(Uri.parse(String.format(new Locale("en"), "android.resource://%s/%d", getPackageName(), soundRes)));
							}
						}

						Intent notificationIntent = new Intent(this,
								SplashActivity.class);
						// Launcher action and category, plus SINGLE_TOP and CLEAR_TOP, reuse an
						// existing SplashActivity instance and clear activities above it instead
						// of stacking a new one.
						notificationIntent.setAction(Intent.ACTION_MAIN);
						notificationIntent
								.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);

						notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						notificationIntent.putExtra(
								"notification_id_extra", notificationId);
						// Using notificationId as the request code keeps a separate PendingIntent
						// per id. FLAG_UPDATE_CURRENT refreshes the extras of an existing one with
						// the same id.
						PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						builder.setContentIntent(pendingIntent);
						builder.setLights(Color.GREEN, 1000, 3000);
						builder.setAutoCancel(true);

						Notification notification = builder.build();

						// Clears defaults again on the built notification so no default sound or
						// vibration is added.
						notification.defaults = 0;

						NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
						mNotificationManager.notify(notificationId,
								notification);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Release the wake lock acquired by IOBroadcastReciever.
		PowerManager.WakeLock heldLock = WakeLockHolder.wakeLock;
		if (heldLock != null && heldLock.isHeld()) {
			heldLock.release();
		}
		// The field is cleared only if IOBroadcastReciever has not stored a newer lock meanwhile;
		// nulling it then would lose a still-held lock.
		if (WakeLockHolder.wakeLock == heldLock) {
			WakeLockHolder.wakeLock = null;
		}
	}

	/**
	 * Builds a default-importance channel that carries the given sound as an android.resource URI,
	 * plus vibration with the shared pattern and green lights.
	 */
	private static NotificationChannel createChannel(Context context, String channelId, int nameResId, int descResId, int soundResId) {
		NotificationChannel res = new NotificationChannel(channelId, context.getString(nameResId), NotificationManager.IMPORTANCE_DEFAULT);
		res.setDescription("");
		Uri soundUri = Uri.parse(String.format(new Locale("en"), "android.resource://%s/%d", context.getPackageName(), soundResId));
		AudioAttributes audioAttributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_NOTIFICATION)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
		res.setDescription(context.getString(descResId));
		res.setSound(soundUri, audioAttributes);
		res.enableVibration(true);
		res.setLightColor(Color.GREEN);
		res.enableLights(true);
		res.setVibrationPattern(vibrationPattern);

		return res;
	}

	/**
	 * Returning false means the work is not rescheduled if the system stops it early.
	 */
	@Override
	public final boolean onStopCurrentWork() {
		return false;
	}
}

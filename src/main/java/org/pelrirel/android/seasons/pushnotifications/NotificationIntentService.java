/*
 * Handles incoming cloud messages and turns them into system notifications. Regular messages that
 * carry a future "timeToNotify" are scheduled through AlarmManager for IOBroadcastReciever, and
 * those without it are shown at once. Messages with no type go through the account path, which may
 * replace the text with a shield-expiry message. The shared alarm uses request code 1, which
 * cancelAlarm repeats so it can cancel that alarm.
 */
package org.pelrirel.android.seasons.pushnotifications;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Date;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.SplashActivity;
import org.pelrirel.android.seasons.api.AuthRegistry;
import org.pelrirel.android.seasons.custom.AuthClient;
import org.pelrirel.android.seasons.util.AccountUtil;
import org.pelrirel.android.seasons.util.NetworkUtils;

public class NotificationIntentService extends IntentService {

	public NotificationIntentService() {
		super("NotificationIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);
		// Only non-empty extras are handled. Send errors and deleted messages fall through with no
		// notification.
		if (!extras.isEmpty()) {
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)
					|| GoogleCloudMessaging.MESSAGE_TYPE_DELETED
							.equals(messageType)) {
				// Send errors and deleted messages are ignored.
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {
				String encodedString = extras.getString("timeToNotify");
				if (encodedString != null) {
					try {
						String decodedTime = URLDecoder.decode(encodedString,
								"UTF-8");
						long millis = Long.parseLong(decodedTime);
						Calendar currentDateTime = Calendar.getInstance();
						Date currentDate = currentDateTime.getTime();
						// A time that is not later than now is dropped with nothing scheduled or
						// shown.
						if (millis > currentDate.getTime()) {
							currentDate.setTime(millis);
							AlarmManager mgr = (AlarmManager) this
									.getApplication().getSystemService(
											ALARM_SERVICE);
							Intent notificationIntent = new Intent(
									getApplicationContext(),
									IOBroadcastReciever.class);
							// Copies the incoming extras so the receiver gets the title and
							// message when the alarm fires.
							notificationIntent.putExtras(intent);
							PendingIntent mAlarmSender = PendingIntent
									.getBroadcast(getApplicationContext(), 1,
											notificationIntent,
											PendingIntent.FLAG_ONE_SHOT);
							// RTC_WAKEUP uses wall-clock time and wakes the device when the alarm
							// is due.
							mgr.set(AlarmManager.RTC_WAKEUP,
									currentDate.getTime(), mAlarmSender);
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} else {
					postNotification(extras);
				}
			} else if (messageType == null) {
				handleAccountMessage(extras);
			}
		}
		// Reached after every branch above that returns normally, empty extras included.
		WakeLockManager.release();
	}

	private void handleAccountMessage(Bundle extras) {
		String accountEmail = AccountUtil.getSelectedAccount(this);
		if (accountEmail != null && NetworkUtils.isConnected(this)) {
			AuthClient client = AuthClient.create(getApplication(),
					"server:client_id:YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
			client.setAccountName(accountEmail);
			AuthRegistry.initialize(client, this);
			try {
				long shieldTime = AuthRegistry.getInstance().getUserService()
						.getAccount(accountEmail).getUser().getShieldTime();
				// Milliseconds to whole minutes, e.g. 5,400,000 ms gives 90. Anything under 60,000
				// ms gives 0, and then the message is left as sent.
				int shieldTimeMinutes = (int) (shieldTime / 1000 / 60);
				if (shieldTimeMinutes > 0) {
					extras.putString("message",
							getString(R.string.shield_expire, shieldTimeMinutes));
				}
				postNotification(extras);
			} catch (IOException e) {
				e.printStackTrace();
				postNotification(extras);
			}
		} else {
			postNotification(extras);
		}
	}

	private void postNotification(Bundle extras) {
		try {
			String title = URLDecoder.decode(extras.getString("title"), "UTF-8");
			String msgText = URLDecoder.decode(extras.getString("message"),
					"UTF-8");
			String sNoteId = extras.getString("noteId");
			int notificationId;
			if (sNoteId != null) {
				sNoteId = URLDecoder.decode(sNoteId, "UTF-8");
				// The same noteId replaces the earlier notification with that id. Messages without
				// one all share id 100, so each replaces the last.
				notificationId = Integer.parseInt(sNoteId);
			} else {
				notificationId = 100;
			}
			showNotification(this, title, msgText, notificationId);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private void showNotification(Context ctx, String title, String msgText,
			int notificationId) {
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx);
		mBuilder.a(R.drawable.push_icon);
		mBuilder.a(title);
		mBuilder.b(msgText);
		mBuilder.c(msgText);
		mBuilder.setWhen(System.currentTimeMillis());
		mBuilder.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.push_icon));

		// The array is used as a vibration pattern: wait 400 ms, vibrate 300 ms, pause 200 ms,
		// vibrate 600 ms.
		long[] mLEDPattern = { 400, 300, 200, 600 };
		mBuilder.setVibrate(mLEDPattern);

		Uri uri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		mBuilder.setSound(uri);
		// A launcher-style intent, so tapping the notification opens the app at SplashActivity.
		Intent mainIntent = new Intent(ctx, SplashActivity.class);
		mainIntent.setAction(Intent.ACTION_MAIN);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0,
				mainIntent, 0);

		mBuilder.a(contentIntent);
		// The LED stays green for 1000 ms on and 3000 ms off.
		mBuilder.setLights(Color.GREEN, 1000, 3000);
		mBuilder.a(true);

		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(
				mBuilder);
		bigTextStyle.a(msgText);
		Notification notification = bigTextStyle.build();
		// Clearing the defaults stops the system default sound, vibration and lights from
		// overriding the values set above.
		notification.defaults = 0;
		NotificationManager mNotifyMgr = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotifyMgr.notify(notificationId, notification);
	}

	public static void cancelAlarm(Context context) {
		// Intent matching ignores extras, so an intent for the same receiver with request code 1
		// matches the alarm set in onHandleIntent.
		Intent intent = new Intent(context, IOBroadcastReciever.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 1, intent,
				PendingIntent.FLAG_ONE_SHOT);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(ALARM_SERVICE);
		alarmManager.cancel(sender);
	}

}

/*
 * Turns each Firebase data message into a local notification by reading title, message, noteId and
 * sound from its data map and passing them to PushNotifications.showNotification; messages with an
 * empty data map are ignored.
 */
package org.pelrirel.android.v6.pushnotification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.push.PushNotifications;

public class IOFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(final RemoteMessage message) {
        if (message.getData().size() > 0) {
            final Map<String, String> data = message.getData();

            String title = data.get("title");
            String msg = data.get("message");
            String noteId = data.get("noteId");
            int id;
            if (noteId != null) {
                // A noteId that is not a decimal int makes Integer.parseInt throw
                // NumberFormatException, and then no notification is shown.
                id = Integer.parseInt(noteId);
            } else {
                // Messages without a noteId all share id 100.
                id = 100;
            }

            String sound = "";
            if (data.containsKey("sound")) {
                sound = data.get("sound");
            }

            PushNotifications.showNotification(title, msg, id, sound, this);
        }
    }

}

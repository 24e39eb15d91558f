/*
 * Shows a notification from WorkManager input data, using the same
 * PushNotifications.showNotification call as the Firebase service but with defaults for absent
 * keys: an empty string for title, message and sound, and 0 for noteId.
 */
package org.pelrirel.android.v6.pushnotification;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.push.PushNotifications;

public class OfflinePushWorker extends Worker {

    public OfflinePushWorker(@NonNull final Context context,
                             @NonNull final WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final Result doWork() {
        final Data inputData = getInputData();
        if (inputData != null) {
            String title = inputData.getString("title");
            if (title == null) {
                title = "";
            }
            String msg = inputData.getString("message");
            if (msg == null) {
                msg = "";
            }
            // The default here is 0, whereas the Firebase service defaults a missing noteId to
            // 100.
            int id = inputData.getInt("noteId", 0);
            String sound = inputData.getString("sound");
            if (sound == null) {
                sound = "";
            }
            PushNotifications.showNotification(title, msg, id, sound, getApplicationContext());
        }
        // Success is reported even when there is no input data.
        return Result.success();
    }

}

/*
 * Callback that receives an event's time, values, target package and message name.
 */
package app.measurement;

import android.os.Bundle;

import androidx.annotation.WorkerThread;

public interface EventListener2 {
    @WorkerThread
    void onEvent(long elapsedRealtime, Bundle values, String target_package_id, String message_name);
}

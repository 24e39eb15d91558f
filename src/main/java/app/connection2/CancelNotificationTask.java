/*
 * Runnable whose kind, fixed at construction, picks one of two actions on target: kind 0 cancels a
 * status-bar notification, guarded by a shared flag, and any other kind reports a ConnectionResult
 * with code 4 to the sign-in client's failure handler.
 */
package app.connection2;

import android.app.NotificationManager;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

import app.availability.NotificationFlags;
import app.availability.PlayServicesKeys;

public final class CancelNotificationTask implements Runnable {
    public final int kind;
    public final Object target;
    public CancelNotificationTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void run() {
        // Only 0 is handled on its own; every other kind falls to default, which casts target to
        // SignInClientImpl, so a mismatched kind and target throws ClassCastException.
        switch (kind) {
            case 0:
                PlayServicesKeys keys = ((ViewScaler) target).keys;
                Context context = ((ViewScaler) target).context;
                keys.getClass();
                // getAndSet returns the previous value, so only the run that first flips the
                // shared flag from false does the cancel; every later run skips it.
                if (!NotificationFlags.cancelled.getAndSet(true)) {
                    try {
                        int notificationId = 10436;
                        NotificationManager manager = (NotificationManager) context.getSystemService("notification");
                        if (manager != null) {
                          manager.cancel(notificationId);
                        }
                    } catch (SecurityException ex) {}
                }
                break;
            default:
                FailureHandler sessionInitializationStatus = ((SignInClientImpl) target).failureHandler;
                ConnectionResult connectionResult = new ConnectionResult(4);
                ((FailureCallbacks) sessionInitializationStatus).onFailure(connectionResult);
                break;
        }
    }
}

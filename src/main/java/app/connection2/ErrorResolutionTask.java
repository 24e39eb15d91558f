/*
 * Main-thread step that handles a ConnectionFailure for a ResolutionHost in one of four ways. If
 * result.s1() holds, the result's own PendingIntent is launched through GoogleApiActivity. If the
 * checker has a resolution intent for the error code, the checker starts that resolution. Code 18
 * gets a progress dialog that a registered DialogDismissTask closes. Any other code clears the
 * host's pending result and reports the failure. Nothing happens while the host is not started.
 */
package app.connection2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;

import androidx.annotation.MainThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import app.availability.PlayServicesChecker;
import app.common.ErrorMessages;
import com.google.android.gms.common.internal.Preconditions;

public final class ErrorResolutionTask implements Runnable {
    public final ResolutionHost owner;
    public final ConnectionFailure failure;
    public ErrorResolutionTask(ResolutionHost liftOnFailureLifecycle, ConnectionFailure connectionFailure) {
        owner = liftOnFailureLifecycle;
        failure = connectionFailure;
    }

    @Override
    @MainThread
    public final void run() {
        // Returns early when the host is stopped, because each branch below needs the host's
        // activity.
        if (!owner.started) {
            return;
        }
        ConnectionResult result = failure.result;
        if (result.s1()) {
            LifecycleCallback lifecycle = owner;
            LifecycleHost fragment = lifecycle.a;
            Activity activity = lifecycle.b();
            PendingIntent intent = result.d;
            // A null PendingIntent throws here, before any intent is built.
            Preconditions.checkNotNull(intent);
            int clientId = failure.clientId;
            int requestCode = GoogleApiActivity.b;
            Intent intent1 = new Intent(activity, GoogleApiActivity.class);
            intent1.putExtra("pending_intent", intent);
            intent1.putExtra("failing_client_id", clientId);
            // The extras carry the pending intent and the failing client id; the activity is
            // started from the host fragment with request code 1.
            intent1.putExtra("notify_manager", false);

            fragment.startActivityForResult(intent1, 1);
        } else {
            ResolutionHost host = owner;
            PlayServicesChecker checker = host.checker;
            Activity activity = host.b();
            // A non-null resolution intent for error code result.b sends the work to the checker,
            // which gets the activity, the fragment, the code and the host.
            if (checker.getErrorResolutionIntent(activity, null, result.b) != null) {
                PlayServicesChecker playServicesChecker = host.checker;
                Activity activity1 = host.b();
                int status = result.b;
                LifecycleHost fragment = host.a;
                playServicesChecker.startErrorResolution(activity1, fragment, status, host);
            } else {
                if (result.b == 18) {
                    // Play services is updating: show a progress dialog that closes once the update is done.
                    PlayServicesChecker playServicesChecker = host.checker;
                    Activity activity2 = host.b();
                    playServicesChecker.getClass();
                    ProgressBar bar = new ProgressBar(activity2, null, android.R.attr.progressBarStyleLarge);
                    bar.setIndeterminate(true);
                    bar.setVisibility(0);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
                    builder.setView(bar);
                    String string = ErrorMessages.getMessage(18, activity2);
                    builder.setMessage(string);
                    builder.setPositiveButton("", null);
                    AlertDialog dialog = builder.create();
                    String simpleName = "GooglePlayServicesUpdatingDialog";
                    // The dialog is shown under a fixed tag with the host passed along; the
                    // DialogDismissTask registered below on the application context closes it and
                    // notifies the host when its callback fires.
                    PlayServicesChecker.showDialog(activity2, dialog, simpleName, host);
                    Context context = host.b().getApplicationContext();
                    DialogDismissTask dismissTask = new DialogDismissTask(this, dialog);
                    playServicesChecker.getClass();
                    PlayServicesChecker.registerListener(context, dismissTask);
                } else {
                    int code = failure.clientId;
                    // Reached for any code other than 18 that has no resolution intent; the
                    // pending result is cleared before the host hears of the failure.
                    host.pendingResult.set(null);
                    host.onFailure(result, code);
                }
            }
        }
    }
}

/*
 * Finishes the splash activity when this dialog is dismissed in any way.
 */
package app.callbacks7;

import android.content.DialogInterface;

import org.pelrirel.android.v6.activity.SplashActivity;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class SplashExitDialogListener implements MessageDialog.DismissListener {

    public final SplashActivity activity;

    public SplashExitDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        this.activity.finish();
    }
}

package app.callbacks7;

import android.content.DialogInterface;

import org.pelrirel.android.v6.activity.SplashActivity;
import org.pelrirel.android.v6.dialog.MessageDialog;

/**
 * Closing this dialog (the config's welcome message) in any way continues loading: login opens.
 */
public final class SplashRetryDialogListener implements MessageDialog.DismissListener {

    public final SplashActivity activity;

    public SplashRetryDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        this.activity.continueLoading();
    }
}

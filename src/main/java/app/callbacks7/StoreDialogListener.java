/*
 * Sends the user to the app's store page from the splash screen.
 */
package app.callbacks7;

import android.os.Bundle;

import org.pelrirel.android.v6.activity.SplashActivity;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class StoreDialogListener implements MessageDialog.ButtonListener {

    public final SplashActivity activity;

    public StoreDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClicked(MessageDialog dialog, Bundle item, int buttonType) {
        // Every button type opens the store page. The dialog is not dismissed here.
        ReleaseConfigurations.Store.SEASONS.getAppStoreState().goToAppPage(this.activity);
    }
}

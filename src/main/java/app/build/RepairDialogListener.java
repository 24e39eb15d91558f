/*
 * When the repair button is pressed, dismisses the dialog and loads the command center data
 * asynchronously. The callback is built from the build screen controller's listener and opens
 * CommandCenterFragment, passing a flag that marks it as opened from the town hall.
 */
package app.build;

import android.os.Bundle;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.CommandCenterAsyncService;
import app.commandcenter3.CommandCenterFragment;

public final class RepairDialogListener implements MessageDialog.ButtonListener {
    public final BuildScreenBaseView screen;

    public RepairDialogListener(BuildScreenBaseView screen) {
        this.screen = screen;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int buttonId) {
        // Only the repair button id triggers anything; any other button leaves the dialog as it
        // is.
        if (buttonId == R.id.repair_btn) {
            messageDialog.dismiss();
            BuildScreenController c = this.screen.controller;
            int currentType = PelriRelV6App.currentType;
            c.getClass();
            Bundle arguments = new Bundle();
            arguments.putBoolean("from_town_hall", true);
            // The arguments bundle goes to the callback along with the target fragment class, so
            // the opened screen receives from_town_hall set to true.
            AsyncServiceCallbackForView listener = new AsyncServiceCallbackForView(c.listener, CommandCenterFragment.class, arguments);
            // Types 21 and 22 switch the callback to MODE_INKOGNITO_OPEN; every other type keeps the default
            // mode.
            if (currentType == 22 || currentType == 21) {
                listener.setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_OPEN);
            }
            AsyncServiceFactory.createAsyncService(CommandCenterAsyncService.class, listener).load();
        }
    }
}

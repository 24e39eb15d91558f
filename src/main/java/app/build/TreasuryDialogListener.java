package app.build;

import android.os.Bundle;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds.AllianceDiamondsTreasuryActionsService;
import app.build.callbacks.DiamondTreasuryCallback;

/**
 * When diamonds are lacking and the dialog is confirmed, loads either the alliance diamond
 * treasury or the diamond purchase screen.
 */
public final class TreasuryDialogListener implements MessageDialog.ButtonListener {
    public final BuildScreenBaseView screen;

    public TreasuryDialogListener(BuildScreenBaseView screen) {
        this.screen = screen;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int buttonId) {
        if (buttonId == 111) {
            BuildScreenBaseView screen = this.screen;
            // Build category 8, or a current type that isSpecialType accepts, loads the alliance
            // diamond treasury service. Every other case opens the ordinary diamond purchase.
            if (screen.getBuildCategory() == 8 || PelriRelV6App.isSpecialType(PelriRelV6App.currentType)) {
                AsyncServiceFactory.createAsyncService(AllianceDiamondsTreasuryActionsService.class, new DiamondTreasuryCallback(((BuildScreenController) screen.controller).listener)).load();
            } else {
                ((BuildScreenController) screen.controller).loadBuyDiamonds();
            }
        }
    }
}

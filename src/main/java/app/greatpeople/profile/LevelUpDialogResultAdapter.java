/*
 * Handles button results from the level-up screen's not-enough-diamonds dialog.
 */
package app.greatpeople.profile;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.greatpeople.profile.LevelUpController;

public final class LevelUpDialogResultAdapter implements MessageDialog.ButtonListener {
    public final LevelUpFragment host;

    public LevelUpDialogResultAdapter(LevelUpFragment host) {
        this.host = host;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle arguments, int buttonId) {
        // Only button 111 acts, calling loadBuyDiamonds on the fragment's level-up controller;
        // other buttons do nothing here.
        if (buttonId == 111) {
            ((LevelUpController) host.controller).loadBuyDiamonds();
        }
    }
}

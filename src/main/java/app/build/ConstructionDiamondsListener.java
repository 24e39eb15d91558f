/*
 * When the not-enough-diamonds dialog is confirmed with button 111, opens the diamond purchase
 * through the fragment's controller; any other button does nothing.
 */
package app.build;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import app.build.callbacks.AllConstructionsProvider;

public final class ConstructionDiamondsListener implements MessageDialog.ButtonListener {
    public final AllConstructionsFragment fragment;

    public ConstructionDiamondsListener(AllConstructionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int buttonId) {
        if (buttonId == 111) {
            ((AllConstructionsProvider) AllConstructionsFragment.controllerForDiamonds(this.fragment)).loadBuyDiamonds();
        }
    }
}

/*
 * Button listener for the not-enough-diamonds dialog of the details tab. The button id is not
 * checked, so any button makes the fragment's controller run loadBuyDiamonds.
 */
package capitulation;

import android.os.Bundle;

import app.capitulation.CapitulationController;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class CapitulationHideListener implements MessageDialog.ButtonListener {
    public final CapitulationDetailsFragment fragment;

    public CapitulationHideListener(CapitulationDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle args, int buttonId) {
        CapitulationController controller = (CapitulationController) CapitulationDetailsFragment.getControllerForHide(fragment);
        controller.loadBuyDiamonds();
    }
}

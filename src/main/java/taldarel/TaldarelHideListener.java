package taldarel;

import android.os.Bundle;

import app.taldarel.TaldarelController;

import org.pelrirel.android.v6.dialog.MessageDialog;

/**
 * Every button on the not-enough-diamonds dialog leads to buying diamonds.
 */
public final class TaldarelHideListener implements MessageDialog.ButtonListener {
    public final TaldarelDetailsFragment fragment;

    public TaldarelHideListener(TaldarelDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle args, int buttonId) {
        // The button id is not checked, so any button calls buyDiamonds.
        TaldarelController controller = (TaldarelController) TaldarelDetailsFragment.getControllerForHide(fragment);
        controller.loadBuyDiamonds();
    }
}

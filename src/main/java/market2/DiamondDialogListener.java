/*
 * Handles the buttons of the not-enough-diamonds dialog that MerchantBaseFragment opens from its
 * instant-sell button. Button 111 calls loadBuyDiamonds on the fragment's merchant controller, and
 * button 112 hides the fragment's content. Any other id does nothing.
 */
package market2;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import app.market.MerchantController;

public final class DiamondDialogListener implements MessageDialog.ButtonListener {
    public final MerchantBaseFragment fragment;

    public DiamondDialogListener(MerchantBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle data, int buttonId) {
        MerchantBaseFragment fr = fragment;
        if (buttonId == 111) {
            MerchantController controller = (MerchantController) MerchantBaseFragment.getControllerForDiamondsDialog(fr);
            controller.loadBuyDiamonds();
        } else if (buttonId == 112) {
            fr.hideContent();
        }
    }
}

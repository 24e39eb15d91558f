/*
 * Handles a button press in the dialog shown when diamonds run short. Only button id 111 has an
 * effect: it asks the controller of the adapter's activate view to run loadBuyDiamonds.
 */
package premium2;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import app.premium4.EmptyPremiumActionZ;

public final class ActivateDiamondsConfirmListener implements MessageDialog.ButtonListener {
    public final PremiumActivateExtendView.PremiumItemAdapter owner;

    public ActivateDiamondsConfirmListener(PremiumActivateExtendView.PremiumItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle data, int buttonId) {
        if (buttonId == 111) {
            ((EmptyPremiumActionZ) PremiumActivateExtendView.getControllerFor(owner.activateView)).loadBuyDiamonds();
        }
    }
}

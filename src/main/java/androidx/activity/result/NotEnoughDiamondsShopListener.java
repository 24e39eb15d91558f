package androidx.activity.result;

import android.os.Bundle;

import app.dialog2.BarbarianOfferDialog;

import org.pelrirel.android.v6.dialog.MessageDialog;

/**
 * The program's own dialog listener that the shrinker placed in this library package. Kind 3 sits
 * on the not-enough-diamonds dialog of a barbarian offer: button 111 opens the diamond shop through
 * the offer dialog's controller; any other button only closes the dialog.
 */
public final class NotEnoughDiamondsShopListener implements MessageDialog.ButtonListener {
    public final int kind;
    public final Object target;

    public NotEnoughDiamondsShopListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle arguments, int buttonId) {
        if (kind == 3 && buttonId == 111) {
            BarbarianOfferDialog offerDialog = (BarbarianOfferDialog) target;
            if (offerDialog.getController() != null) {
                offerDialog.getController().loadBuyDiamonds();
            }
        }
    }
}

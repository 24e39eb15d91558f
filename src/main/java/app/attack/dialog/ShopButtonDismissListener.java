/*
 * Marks the attack screen as needing a load when the dialog's shop button is pressed; other
 * buttons change nothing.
 */
package app.attack.dialog;

import android.os.Bundle;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ShopButtonDismissListener implements MessageDialog.ButtonListener {
    public final AttackFragment screen;

    public ShopButtonDismissListener(AttackFragment attackFragment) {
        this.screen = attackFragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int i4) {
        // The button code is compared with the shop button's view id.
        if (i4 == R.id.shop_button) {
            this.screen.needsLoad = true;
        }
    }
}

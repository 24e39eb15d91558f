/*
 * Receives the result of the billing setup that PremiumSpecialOfferView.updateContent starts when
 * the helper is not yet set up. On success it runs the same inventory query the view runs directly
 * when billing is already set up. On failure it shows an error dialog, and closing that dialog
 * puts the view into its empty state.
 */
package app.premium.offer;

import java.util.List;

import billing.BillingProvider;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class BillingSetupListener2 implements BillingProvider.SetupListener {

    public final PremiumSpecialOfferView view;
    public final List skus;
    public final BillingProvider.InventoryListener queryListener;

    public BillingSetupListener2(PremiumSpecialOfferView view, List skus, InventoryQueryListener queryListener) {
        this.view = view;
        this.skus = skus;
        this.queryListener = queryListener;
    }

    @Override
    public void onSetupDone() {
        // Reuses the sku list and InventoryQueryListener built in updateContent, so both routes
        // deliver the price to the same listener.
        view.billingHelper.queryInventory(skus, true, queryListener);
    }

    @Override
    public void onSetupFailed(String error) {
        MessageDialog errorDialog = DialogFactory.createErrorWithMessageId(R.string.premium_buy_diamonds_not_available);
        MessageDialog.DismissListener dismissListener = new ReloadDialogListener(view);
        errorDialog.addDismissListener(dismissListener);
        errorDialog.show(view.getDialogFragmentManager(), "error_dialog");
    }
}

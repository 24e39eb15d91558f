/*
 * Continues a price lookup that had to wait for billing setup. When setup succeeds, it runs the
 * inventory query that PremiumOfferDialog.queryProductPrice prepared. When setup fails, it hides
 * the loading indicator and shows an error whose dismissal also closes the offer dialog.
 */
package app.premium.offer;

import java.util.List;

import billing.BillingProvider;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class BillingSetupListener implements BillingProvider.SetupListener {

    public final PremiumOfferDialog dialog;
    public final List skus;
    public final BillingProvider.InventoryListener inventoryListener;

    public BillingSetupListener(PremiumOfferDialog dialog, List skus, PriceInventoryListener inventoryListener) {
        this.dialog = dialog;
        this.skus = skus;
        this.inventoryListener = inventoryListener;
    }

    @Override
    public final void onSetupDone() {
        // This uses the same SKU list and listener as the direct query path, so prices arrive
        // through PriceInventoryListener either way.
        dialog.billingHelper.queryInventory(skus, true, inventoryListener);
    }

    @Override
    public final void onSetupFailed(String error) {
        PremiumOfferDialog dialog = this.dialog;
        MessageDialog errorDialog = DialogFactory.createErrorWithMessageId(R.string.premium_buy_diamonds_not_available);
        errorDialog.addDismissListener(new DismissListener(dialog));
        dialog.setLoadingVisible(false);
        errorDialog.show(dialog.getFragmentManager(), "error_dialog");
    }
}

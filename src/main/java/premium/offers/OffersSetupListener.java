/*
 * Links billing setup to the inventory query for the offers list. Once the provider is set up, it
 * queries the fragment's skus and sends the results to the inventory listener given at
 * construction. A failed setup shows a fixed not-available message instead of the provider's error
 * text, and dismissing that message shows the empty state.
 */
package premium.offers;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import billing.BillingProvider;

public final class OffersSetupListener implements BillingProvider.SetupListener {
    public final SpecialOffersFragment fragment;
    public final BillingProvider.InventoryListener inventoryListener;

    public OffersSetupListener(SpecialOffersFragment fragment, OffersInventoryListener inventoryListener) {
        this.fragment = fragment;
        this.inventoryListener = inventoryListener;
    }

    @Override
    public void onSetupDone() {
        fragment.billingHelper.queryInventory(fragment.skus, true, inventoryListener);
    }

    @Override
    public void onSetupFailed(String errorMessage) {
        MessageDialog failedDialog = DialogFactory.createErrorWithMessageId(R.string.premium_buy_diamonds_not_available);

        failedDialog.addDismissListener(new OffersSetupErrorListener(fragment));
        failedDialog.show(fragment.getDialogFragmentManager(), "error_dialog");
    }
}

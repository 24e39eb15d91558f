/*
 * Handles the outcome of billing setup for the diamond shop. On success it queries inventory for
 * the view's skuList and hands results to the stored inventory listener, which builds the package
 * cards. On failure it shows a not-available error whose dismissal calls showEmpty.
 */
package premium2;

import billing.BillingProvider;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class BuyDiamondsSetupListener implements BillingProvider.SetupListener {
    public final BuyDiamondsView fragment;
    /**
     * Stored as the base InventoryListener type, although the constructor only accepts a
     * BuyDiamondsBillingListener.
     */
    public final BillingProvider.InventoryListener inventoryListener;

    public BuyDiamondsSetupListener(BuyDiamondsView fragment,
            BuyDiamondsBillingListener inventoryListener) {
        this.fragment = fragment;
        this.inventoryListener = inventoryListener;
    }

    @Override
    public final void onSetupDone() {
        // Inventory can only be queried after setup has succeeded, which is why the query starts
        // from this callback.
        fragment.billing.queryInventory(fragment.skuList, true, inventoryListener);
    }

    @Override
    public final void onSetupFailed(String failureMessage) {
        MessageDialog d = DialogFactory.createErrorWithMessageId(R.string.premium_buy_diamonds_not_available);
        d.addDismissListener(new BuyDiamondsErrorDismissListener(fragment));
        d.show(fragment.getDialogFragmentManager(), "error_dialog");
    }
}

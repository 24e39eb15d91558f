/*
 * Starts the inventory query once billing setup finishes, using the view's billing helper and SKU
 * list with the given inventory listener. If setup fails, it shows a not-available error, and
 * dismissing that error hands control to ReloadOnDismissListener.
 */
package premium2;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import billing.BillingProvider;

public final class BillingSetupCallback implements BillingProvider.SetupListener {
    public final BillingProvider.InventoryListener inventoryCallback;
    public final PremiumBuyDiamondsView fragment;

    public BillingSetupCallback(PremiumBuyDiamondsView PremiumBuyDiamondsView,
                         InventoryQueryCallback inventoryQueryCallback) {
        fragment = PremiumBuyDiamondsView;
        inventoryCallback = inventoryQueryCallback;
    }

    @Override
    public void onSetupDone() {
        try {
            // The true flag is passed to queryInventory unchanged. An IllegalStateException from
            // the helper is only printed, and nothing here resets the view's loading state.
            this.fragment.billingHelper.queryInventory(this.fragment.skuList, true, this.inventoryCallback);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSetupFailed(String message) {
        PremiumBuyDiamondsView fragment = this.fragment;
        MessageDialog messageDialog = DialogFactory.createErrorWithMessageId(R.string.premium_buy_diamonds_not_available);
        messageDialog.addDismissListener(new ReloadOnDismissListener(fragment));
        messageDialog.show(fragment.getDialogFragmentManager(), "error_dialog");
    }
}

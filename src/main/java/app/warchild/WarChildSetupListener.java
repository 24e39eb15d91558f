/*
 * Continues the fragment's product query once the billing provider has been set up; updateContent
 * uses it only when billing was not set up yet.
 */
package app.warchild;

import billing.BillingProvider;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class WarChildSetupListener implements BillingProvider.SetupListener {

    public final WarChildFragment fragment;
    public final BillingProvider.InventoryListener inventoryListener;

    public WarChildSetupListener(final WarChildFragment fragment, final WarChildInventoryListener inventoryListener) {
        this.fragment = fragment;
        this.inventoryListener = inventoryListener;
    }

    @Override
    public final void onSetupDone() {
        try {
            // Queries the fragment's current skus with the inventory listener passed in; an
            // IllegalStateException is printed and not rethrown.
            fragment.billing.queryInventory(fragment.skus, true, inventoryListener);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSetupFailed(String error) {
        // On setup failure a fixed not-available message is shown, and closing it sends the
        // fragment back to its previous view.
        MessageDialog dialog = DialogFactory.createErrorWithMessageId(R.string.premium_buy_diamonds_not_available);
        dialog.addDismissListener(new RetryDialogListener(fragment));
        dialog.show(fragment.getDialogFragmentManager(), "error_dialog");
    }
}

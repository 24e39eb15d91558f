/*
 * Continues starting billing for the single-offer screen. When the provider finishes setup, it
 * queries the fragment's productIds with the inventory listener created in initViews. A failed
 * setup shows a fixed not-available message instead of the provider's error text, and dismissing
 * it shows the empty view.
 */
package premium.offers;

import billing.BillingProvider;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class SpecialOfferSetupListener implements BillingProvider.SetupListener {
    public final SpecialOfferFragment fragment;
    public final BillingProvider.InventoryListener listener;

    public SpecialOfferSetupListener(SpecialOfferFragment fragment, SpecialOfferInventoryListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onSetupDone() {
        fragment.billingHelper.queryInventory(fragment.productIds, true, listener);
    }

    @Override
    public void onSetupFailed(String errorMessage) {
        MessageDialog failedDialog = DialogFactory.createErrorWithMessageId(R.string.premium_buy_diamonds_not_available);
        failedDialog.addDismissListener(new SetupErrorDialogListener(fragment));
        failedDialog.show(fragment.getDialogFragmentManager(), "error_dialog");
    }
}

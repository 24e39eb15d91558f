/*
 * Continues the offer view's billing flow after provider setup by querying inventory for the
 * view's SKUs with the supplied InventoryQueryListener. A setup failure, or an
 * IllegalStateException from the query, shows a fixed not-available message, and dismissing it
 * switches the view to its empty state.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import billing.BillingProvider;

public final class TutorialSetupListener implements BillingProvider.SetupListener {
	public final TutorialFirstOfferView view;
	public final BillingProvider.InventoryListener inventoryListener;

	public TutorialSetupListener(TutorialFirstOfferView view, InventoryQueryListener inventoryListener) {
		this.view = view;
		this.inventoryListener = inventoryListener;
	}

	@Override
	public void onSetupDone() {
		try {
			view.billingProvider.queryInventory(view.skus, true, inventoryListener);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			onSetupFailed(e.getMessage());
		}
	}

	@Override
	public void onSetupFailed(String error) {
		// The error text is not shown; the dialog always uses the same string resource.
		MessageDialog dialog = DialogFactory.createMessageDialog(R.string.premium_buy_diamonds_not_available);
		dialog.addDismissListener(new ShowEmptyOnDismiss(view));
		dialog.show(view.getDialogFragmentManager(), "error_dialog");
	}
}

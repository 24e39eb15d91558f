/*
 * Receives the billing inventory result for the offer's package and updates the view from it. A
 * found product fills the price text, stores its real price on the offer model for a later buy
 * click, and shows the footer. A missing product hides the footer. A failed query shows an error
 * dialog whose dismissal re-enables the layout.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers;

import java.util.Map;

import billing.BaseBillingProvider;
import billing.BillingProvider;
import billing.ProductInfo;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public final class InventoryQueryListener extends BillingProvider.InventoryListener {
	public final TutorialFirstOfferView view;

	public InventoryQueryListener(TutorialFirstOfferView view) {
		this.view = view;
	}

	@Override
	public void onQueryInventoryDone(Map<String, ProductInfo> details) {
		try {
			// skus holds at most one id, added by updateContent before the query starts, so index
			// 0 is the offer's package.
			ProductInfo skuDetails = details.get((String) view.skus.get(0));
			if (skuDetails != null) {
				view.priceText.setText(skuDetails.getPrice());

				PremiumMainAsyncService.RealPrice realPrice = BaseBillingProvider.getRealPrice(skuDetails);
				if (view.getOfferModel() != null) {
					view.getOfferModel().setRealPrice(realPrice);
				}

				view.showFooter();
			} else {
				view.hideFooter();
			}
			view.setLoading(false);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onQueryInventoryFailed(final String error) {
		MessageDialog dialog = DialogFactory.createMessageDialog(error);
		dialog.addDismissListener(new EnableLayoutOnDismiss(view));
		dialog.show(view.getDialogFragmentManager(), "error_dialog");
	}

	@Override
	public void onConsumeDone() {
		view.setLoading(false);
	}

	@Override
	public void onConsumeFailed(String error) {
		view.setLoading(false);
	}
}

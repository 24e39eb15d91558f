/*
 * Handles the outcome of the purchase started by the offer view's buy button. Cancelling
 * re-enables the layout and hides the content. A failure shows the message in a dialog whose
 * dismissal re-enables the layout. A completed purchase is reported to analytics before the view
 * switches to its empty state. Once consumption finishes or fails, the view's billing provider is
 * disposed here.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers;

import java.util.HashMap;

import app.analytics.AppsFlyerTracker;
import billing.BaseBillingProvider;
import billing.BillingProvider;
import billing.ProductInfo;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public final class TutorialPurchaseListener implements BillingProvider.PurchaseListener {
	public final TutorialFirstOfferView view;

	public TutorialPurchaseListener(TutorialFirstOfferView view) {
		this.view = view;
	}

	@Override
	public void onPurchaseCancelled() {
		view.enableLayout();
		view.hideContent();
	}

	@Override
	public void onPurchaseDone() {
		// Keeps onDestroy from disposing the provider, because the consume callbacks below dispose
		// it.
		view.disposeOnDestroy = false;
		AppsFlyerTracker.trackEvent("PurchaseSuccess", null);
		view.showEmpty();
	}

	@Override
	public void onPurchaseFailed(String message) {
		MessageDialog dialog = DialogFactory.createMessageDialog(message);
		dialog.addDismissListener(new EnableLayoutOnDismiss(view));
		dialog.show(view.getDialogFragmentManager(), "error_dialog");
	}

	@Override
	public void onConsumeDone() {
		view.billingProvider.dispose(null);
	}

	@Override
	public void onConsumeFailed(String error) {
		view.billingProvider.dispose(null);
	}

	@Override
	public void onPurchaseSuccess(ProductInfo productInfo) {
		PremiumMainAsyncService.RealPrice realPrice = BaseBillingProvider.getRealPrice(productInfo);
		HashMap<String, Object> purchaseEventValues = new HashMap<>();
		purchaseEventValues.put("af_content_id", productInfo.getSku());
		// Revenue and currency come from the real price derived from the purchased product.
		purchaseEventValues.put("af_revenue", realPrice.getAmount());
		purchaseEventValues.put("af_currency", realPrice.getCurrency());
		AppsFlyerTracker.trackEvent("purchase_io", purchaseEventValues);
	}
}

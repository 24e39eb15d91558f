/*
 * Reacts to billing-provider purchase events on the single-offer screen. A successful payment is
 * reported to AppsFlyer with the product id, revenue and currency. A finished purchase logs a
 * success event and shows the empty view. A failure shows an error dialog that re-enables the
 * layout on dismissal, and a cancellation re-enables it at once. Both consume outcomes dispose the
 * fragment's billing helper.
 */
package premium.offers;

import java.util.HashMap;

import app.analytics.AppsFlyerTracker;
import billing.BaseBillingProvider;
import billing.BillingProvider;
import billing.ProductInfo;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public final class SpecialOfferPurchaseListener implements BillingProvider.PurchaseListener {
    public final SpecialOfferFragment fragment;

    public SpecialOfferPurchaseListener(SpecialOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPurchaseSuccess(ProductInfo purchase) {
        // Revenue and currency come from the provider's real-price conversion of the purchased
        // product itself.
        PremiumMainAsyncService.RealPrice realPrice = BaseBillingProvider.getRealPrice(purchase);
        HashMap<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_content_id", purchase.getSku());
        eventValue.put("af_revenue", realPrice.getRevenue());
        eventValue.put("af_currency", realPrice.getCurrency());
        AppsFlyerTracker.trackEvent("purchase_io", eventValue);
    }

    @Override
    public void onPurchaseFailed(String errorMessage) {
        MessageDialog failedDialog = DialogFactory.createError(errorMessage);
        failedDialog.addDismissListener(new PurchaseErrorDialogListener(fragment));
        failedDialog.show(fragment.getDialogFragmentManager(), "error_dialog");
    }

    @Override
    public void onPurchaseDone() {
        // Turned off so that onDestroy does not dispose billing; the consume callbacks below
        // dispose it instead.
        fragment.disposeOnDestroy = false;
        AppsFlyerTracker.trackEvent("PurchaseSuccess", null);
        fragment.showEmpty();
    }

    @Override
    public void onPurchaseCancelled() {
        fragment.enableLayout();
    }

    @Override
    public void onConsumeDone() {
        fragment.billingHelper.dispose(null);
    }

    @Override
    public void onConsumeFailed(String errorMessage) {
        fragment.billingHelper.dispose(null);
    }
}

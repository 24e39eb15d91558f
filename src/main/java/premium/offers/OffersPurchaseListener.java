/*
 * Reacts to billing-provider purchase events for the offers list. A successful payment is reported
 * to AppsFlyer with the product id, revenue and currency. A finished purchase turns off the
 * fragment's autoDispose flag, logs a success event and shows the empty state. A failure shows an
 * error dialog, and a cancellation re-enables the layout. Either consume outcome disposes the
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

public final class OffersPurchaseListener implements BillingProvider.PurchaseListener {
    public final SpecialOffersFragment fragment;

    public OffersPurchaseListener(SpecialOffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPurchaseSuccess(ProductInfo purchase) {
        // Revenue and currency come from the provider's real-price conversion of the purchased
        // product, not from the offer item.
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
        failedDialog.addDismissListener(new OffersPurchaseErrorListener(fragment));
        failedDialog.show(fragment.getDialogFragmentManager(), "error_dialog");
    }

    @Override
    public void onPurchaseDone() {
        // autoDispose is switched off here, and the consume callbacks below dispose the billing
        // helper directly.
        fragment.autoDispose = false;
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

/*
 * Handles the outcome of the purchase flow started by the buy button, reports purchase events to
 * analytics, and either moves the fragment on or shows an error.
 */
package app.warchild;

import java.util.HashMap;

import app.analytics.AppsFlyerTracker;
import billing.BaseBillingProvider;
import billing.BillingProvider;
import billing.ProductInfo;

import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public final class WarChildPurchaseListener implements BillingProvider.PurchaseListener {

    public final WarChildFragment fragment;

    public WarChildPurchaseListener(final WarChildFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Once the purchased item is consumed, or consuming it fails, the billing provider is disposed
     * here.
     */
    @Override
    public final void onConsumeDone() {
        fragment.billing.dispose(null);
    }

    @Override
    public final void onConsumeFailed(String error) {
        fragment.billing.dispose(null);
    }

    @Override
    public final void onPurchaseCancelled() {
        fragment.enableLayout();
        fragment.enableRootView();
    }

    @Override
    public final void onPurchaseDone() {
        // With this cleared, the fragment's onDestroy no longer disposes the billing provider,
        // which is left to the consume callbacks.
        fragment.disposeOnDestroy = false;
        AppsFlyerTracker.trackEvent("PurchaseSuccess", null);
        fragment.returnToPreviousView();
    }

    @Override
    public final void onPurchaseFailed(String error) {
        // A failed purchase shows the error message, and closing it re-enables the fragment's
        // layout.
        MessageDialog dialog = DialogFactory.createErrorWithMessage(error);
        dialog.addDismissListener(new ErrorDismissListener(fragment));
        dialog.show(fragment.getDialogFragmentManager(), "error_dialog");
    }

    @Override
    public final void onPurchaseSuccess(ProductInfo productInfo) {
        // Revenue and currency come from the purchased product's real price and are reported with
        // its sku under purchase_io.
        PremiumMainAsyncService.RealPrice price = BaseBillingProvider.getRealPrice(productInfo);
        HashMap<String, Object> values = new HashMap<>();
        values.put("af_content_id", productInfo.getSku());
        boolean trackingEnabled = AppsFlyerTracker.enabled;
        values.put("af_revenue", price.getAmount());
        values.put("af_currency", price.getCurrency());
        AppsFlyerTracker.trackEvent("purchase_io", values);
    }
}

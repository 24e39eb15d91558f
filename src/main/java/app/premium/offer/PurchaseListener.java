/*
 * Handles the outcome of the store purchase started by a buy click. A success is reported to
 * AppsFlyer with SKU, revenue and currency. Completion turns off disposal in onDestroy, logs a
 * success event and closes the dialog; the consume callbacks then dispose billingHelper instead. A
 * failure shows the store's error and hides the loading indicator while keeping the offer open.
 */
package app.premium.offer;

import java.util.HashMap;
import java.util.Map;

import billing.BaseBillingProvider;
import billing.BillingProvider;
import billing.ProductInfo;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import app.analytics.AppsFlyerTracker;

public final class PurchaseListener implements BillingProvider.PurchaseListener {
    public final PremiumOfferDialog dialog;

    public PurchaseListener(PremiumOfferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onConsumeDone() {
        // Disposal happens here whatever the consume result.
        dialog.billingHelper.dispose(null);
    }

    @Override
    public final void onConsumeFailed(String error) {
        dialog.billingHelper.dispose(null);
    }

    @Override
    public final void onPurchaseCancelled() {
    }

    @Override
    public final void onPurchaseDone() {
        PremiumOfferDialog dialog = this.dialog;
        dialog.disposeOnDestroy = false;
        AppsFlyerTracker.trackEvent("PurchaseSuccess", null);
        dialog.dismiss();
    }

    @Override
    public final void onPurchaseFailed(String error) {
        PremiumOfferDialog dialog = this.dialog;
        DialogScreen errorDialog = DialogFactory.createError(error);
        dialog.setLoadingVisible(false);
        errorDialog.show(dialog.getFragmentManager(), "error_dialog");
    }

    @Override
    public final void onPurchaseSuccess(ProductInfo purchase) {
        // Revenue and currency come from the purchased ProductInfo, not from the price stored on
        // the dialog's data.
        PremiumMainAsyncService.RealPrice realPrice = BaseBillingProvider.getRealPrice(purchase);
        Map<String, Object> afMap = new HashMap<>();
        afMap.put("af_content_id", purchase.getSku());
        afMap.put("af_revenue", realPrice.getAmount());
        afMap.put("af_currency", realPrice.getCurrency());
        AppsFlyerTracker.trackEvent("purchase_io", afMap);
    }
}

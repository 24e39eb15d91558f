/*
 * Handles the purchase flow that PremiumSpecialOfferView.buy() starts. A cancel re-enables the
 * layout, and a failure shows an error dialog whose dismissal does the same. On success it sends
 * analytics events and switches the view to its empty state. Disposal of billingHelper moves from
 * the view's onDestroy to here, in both consume callbacks.
 */
package app.premium.offer;

import java.util.HashMap;
import java.util.Map;

import app.analytics.AppsFlyerTracker;
import billing.BaseBillingProvider;
import billing.BillingProvider;
import billing.ProductInfo;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public final class PurchaseListener2 implements BillingProvider.PurchaseListener {
    public final PremiumSpecialOfferView view;

    public PurchaseListener2(PremiumSpecialOfferView view) {
        this.view = view;
    }

    @Override
    public void onPurchaseDone() {
        // Keeps the view's onDestroy from disposing billingHelper, leaving that to onConsumeDone
        // or onConsumeFailed.
        view.disposeOnDestroy = false;
        AppsFlyerTracker.trackEvent("PurchaseSuccess", null);
        view.showEmpty();
    }

    @Override
    public void onPurchaseCancelled() {
        view.enableLayout();
    }

    @Override
    public void onPurchaseFailed(String error) {
        MessageDialog errorDialog = DialogFactory.createError(error);
        MessageDialog.DismissListener dismissListener = new CloseErrorDialogListener(view);
        errorDialog.addDismissListener(dismissListener);
        errorDialog.show(view.getDialogFragmentManager(), "error_dialog");
    }

    @Override
    public void onPurchaseSuccess(ProductInfo productInfo) {
        // Builds the revenue event from the store product. The sku goes to af_content_id, and the
        // real price's amount and currency go to af_revenue and af_currency.
        PremiumMainAsyncService.RealPrice realPrice = BaseBillingProvider.getRealPrice(productInfo);
        Map params = new HashMap<>();
        String productId = productInfo.getSku();
        params.put("af_content_id", productId);
        params.put("af_revenue", realPrice.getAmount());
        params.put("af_currency", realPrice.getCurrency());
        AppsFlyerTracker.trackEvent("purchase_io", params);
    }

    @Override
    public void onConsumeDone() {
        view.billingHelper.dispose(null);
    }

    @Override
    public void onConsumeFailed(String sku) {
        view.billingHelper.dispose(null);
    }
}

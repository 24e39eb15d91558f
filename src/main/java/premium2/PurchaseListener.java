/*
 * Receives billing events for a BuyDiamondsView. A finished purchase clears disposeOnDestroy, logs
 * a tracker event and shows the empty state. A cancel re-enables the layout, and a failure shows
 * an error dialog. Consume success and failure both dispose the billing provider, and a successful
 * purchase logs its sku and real price.
 */
package premium2;

import java.util.HashMap;

import app.analytics.AppsFlyerTracker;
import billing.BaseBillingProvider;
import billing.BillingProvider;
import billing.ProductInfo;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public final class PurchaseListener implements BillingProvider.PurchaseListener {
    public final BuyDiamondsView owner;

    public PurchaseListener(BuyDiamondsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onPurchaseDone() {
        BuyDiamondsView owner = this.owner;
        owner.disposeOnDestroy = false;
        AppsFlyerTracker.trackEvent("PurchaseSuccess", null);
        owner.showEmpty();
    }

    @Override
    public final void onPurchaseCancelled() {
        owner.enableLayout();
    }

    @Override
    public final void onPurchaseFailed(String message) {
        BuyDiamondsView owner = this.owner;
        MessageDialog dialog = DialogFactory.createError(message);
        // Unlike the cancel path, this path does not call enableLayout itself; the dialog is given
        // a PurchaseFailedDismissListener to run when it closes.
        dialog.addDismissListener(new PurchaseFailedDismissListener(owner));
        dialog.show(owner.getDialogFragmentManager(), "error_dialog");
    }

    @Override
    public final void onConsumeDone() {
        // Disposal runs whether or not consumption succeeded, since onConsumeFailed makes the same
        // call.
        owner.billing.dispose(null);
    }

    @Override
    public final void onConsumeFailed(String message) {
        owner.billing.dispose(null);
    }

    @Override
    public final void onPurchaseSuccess(ProductInfo productInfo) {
        PremiumMainAsyncService.RealPrice realPrice = BaseBillingProvider.getRealPrice(productInfo);

        // The event map has three keys: the product sku, plus the amount and currency that
        // getRealPrice returns for the product.
        HashMap eventValue = new HashMap<>();
        eventValue.put("af_content_id", productInfo.getSku());
        eventValue.put("af_revenue", realPrice.getAmount());
        eventValue.put("af_currency", realPrice.getCurrency());
        
        AppsFlyerTracker.trackEvent("purchase_io", eventValue);
    }
}

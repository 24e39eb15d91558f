/*
 * Reacts to billing purchase outcomes for the diamond screen. A successful purchase is tracked as
 * analytics events, and the screen switches to its empty state on the UI thread. A failure shows a
 * notice that resets the screen when dismissed. A cancellation re-enables the layout and hides
 * content, and either consume outcome disposes the billing helper.
 */
package premium2;

import android.app.Activity;

import java.util.HashMap;

import app.analytics.AppsFlyerTracker;
import billing.BaseBillingProvider;
import billing.BillingProvider;
import billing.ProductInfo;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public final class PurchaseResultListener implements BillingProvider.PurchaseListener {

    public final PremiumBuyDiamondsView fragment;

    public PurchaseResultListener(PremiumBuyDiamondsView PremiumBuyDiamondsView) {
        fragment = PremiumBuyDiamondsView;
    }

    @Override
    public void onPurchaseDone() {
        // The view's disposeOnDestroy flag is turned off here. Both consume callbacks below call
        // dispose(null) directly.
        fragment.disposeOnDestroy = false;
        AppsFlyerTracker.trackEvent("PurchaseSuccess", null);
        Activity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, and in that case the UI update
        // is skipped.
        if (activity != null) {
            // As BuyDiamondsView's PurchaseListener: the screen is cleared to its empty state.
            activity.runOnUiThread(() -> fragment.showEmpty());
        }
    }

    @Override
    public void onPurchaseSuccess(ProductInfo productInfo) {
        PremiumMainAsyncService.RealPrice priceInfo = BaseBillingProvider.getRealPrice(productInfo);
        // The event carries the product SKU, plus the amount and currency that getRealPrice
        // derives from the product.
        HashMap accuredData = new HashMap<>();
        accuredData.put("af_content_id", productInfo.getSku());
        boolean trackingEnabled = AppsFlyerTracker.enabled;
        accuredData.put("af_revenue", priceInfo.getAmount());
        accuredData.put("af_currency", priceInfo.getCurrency());
        AppsFlyerTracker.trackEvent("purchase_io", accuredData);
    }

    @Override
    public void onPurchaseFailed(String message) {
        MessageDialog messageDialog = DialogFactory.createWithMessage(DialogScreen.DialogType.NOTICE, message, null);
        messageDialog.addDismissListener(new ResetOnDismissListener(fragment));
        messageDialog.show(fragment.getDialogFragmentManager(), "error_dialog");
    }

    @Override
    public void onPurchaseCancelled() {
        PremiumBuyDiamondsView PremiumBuyDiamondsView = fragment;
        PremiumBuyDiamondsView.enableLayout();
        PremiumBuyDiamondsView.hideContent();
    }

    @Override
    public void onConsumeDone() {
        fragment.billingHelper.dispose(null);
    }

    @Override
    public void onConsumeFailed(String message) {
        fragment.billingHelper.dispose(null);
    }

}

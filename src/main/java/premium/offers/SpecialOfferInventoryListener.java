/*
 * Handles inventory results for the single-offer screen. When the offer's own product is listed,
 * the provider's real price for it is stored on the offer, and purchaseOffer later sends that
 * price. A failed query shows an error dialog whose dismissal re-enables the layout. Both consume
 * callbacks end the loading state started in initViews.
 */
package premium.offers;

import java.util.Map;

import billing.BaseBillingProvider;
import billing.BillingProvider;
import billing.ProductInfo;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public final class SpecialOfferInventoryListener extends BillingProvider.InventoryListener {
    public final SpecialOfferFragment fragment;

    public SpecialOfferInventoryListener(SpecialOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryInventoryDone(Map<String, ProductInfo> inventory) {
        // Nothing changes when the offer is null or its id is not in the inventory, and the
        // full-price product is not read here.
        if (fragment.offer != null) {
            ProductInfo productInfo1 = inventory.get(fragment.offer.getId());
            if (productInfo1 != null) {
                PremiumMainAsyncService.RealPrice realPrice = BaseBillingProvider.getRealPrice(productInfo1);
                fragment.offer.setRealPrice(realPrice);
            }
        }
    }

    @Override
    public void onQueryInventoryFailed(String errorMessage) {
        MessageDialog failedDialog = DialogFactory.createError(errorMessage);
        failedDialog.addDismissListener(new PurchaseErrorDialogListener(fragment));
        failedDialog.show(fragment.getDialogFragmentManager(), "error_dialog");
    }

    @Override
    public void onConsumeDone() {
        fragment.setLoading(false);
    }

    @Override
    public void onConsumeFailed(String errorMessage) {
        fragment.setLoading(false);
    }
}

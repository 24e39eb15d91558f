/*
 * Handles inventory and consume results for the offer's single sku. A successful query replaces
 * the shown price with the store's price text. It also stores the store-derived real price on the
 * view's model, where buy() later reads it to send with the purchase intention. A failed query
 * only shows an error dialog, and both consume callbacks clear the loading state that
 * updateContent turned on.
 */
package app.premium.offer;

import java.util.Map;

import billing.BaseBillingProvider;
import billing.BillingProvider;
import billing.ProductInfo;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumSpecialOfferEntity;

public final class InventoryQueryListener extends BillingProvider.InventoryListener {
    public final PremiumSpecialOfferView view;
    public final String sku;

    public InventoryQueryListener(PremiumSpecialOfferView view, String sku) {
        this.view = view;
        this.sku = sku;
    }

    @Override
    public void onQueryInventoryDone(Map<String, ProductInfo> inventoryProducts) {
        ProductInfo product = inventoryProducts.get(sku);
        // If the sku is missing from the result, the model's price written by updateContent stays
        // on screen and the model's real price is left unchanged.
        if (product != null) {
            view.priceString = product.getPrice();
            view.priceText.setText(view.priceString);
            PremiumMainAsyncService.RealPrice realPrice = BaseBillingProvider.getRealPrice(product);
            PremiumSpecialOfferEntity model = (PremiumSpecialOfferEntity) PremiumSpecialOfferView.getOfferModel(view);
            model.setRealPrice(realPrice);
        }
    }

    @Override
    public void onQueryInventoryFailed(String error) {
        MessageDialog queryErrorDialog = DialogFactory.createError(error);
        queryErrorDialog.show(view.getDialogFragmentManager(), "error_dialog");
    }

    @Override
    public void onConsumeDone() {
        view.setLoading(false);
    }

    @Override
    public void onConsumeFailed(String sku) {
        view.setLoading(false);
    }
}

/*
 * Receives the result of the price lookup started by PremiumOfferDialog.queryProductPrice. On
 * success it writes the store price into the given label and stores the real price on the dialog's
 * data for the later purchase intention. On failure it shows an error but leaves the offer open.
 * Every callback hides the dialog's loading indicator.
 */
package app.premium.offer;

import android.widget.TextView;

import java.util.Map;

import billing.BaseBillingProvider;
import billing.BillingProvider;
import billing.ProductInfo;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.premium.IRealPriceProvider;

public final class PriceInventoryListener extends BillingProvider.InventoryListener {

    public final PremiumOfferDialog dialog;
    public final TextView priceView;

    public PriceInventoryListener(PremiumOfferDialog dialog, TextView priceView) {
        super();
        this.dialog = dialog;
        this.priceView = priceView;
    }

    @Override
    public final void onConsumeDone() {
        dialog.setLoadingVisible(false);
    }

    @Override
    public final void onConsumeFailed(String error) {
        dialog.setLoadingVisible(false);
    }

    @Override
    public final void onQueryInventoryDone(Map<String, ProductInfo> inventory) {
        PremiumOfferDialog dialog = this.dialog;
        String productSku = dialog.productSku;
        // Only the SKU set by queryProductPrice is read; if the store returns no entry for it, the
        // label keeps its layout text and no real price is stored. Either way the spinner goes.
        ProductInfo productInfo = inventory.get(productSku);

        if (productInfo != null) {
            String price = productInfo.getPrice();
            priceView.setText(price);
            // The real price is derived from the same ProductInfo. The cast is needed because the
            // dialog is held as a raw type, and it relies on the E bound of PremiumOfferDialog.
            PremiumMainAsyncService.RealPrice realPrice = BaseBillingProvider.getRealPrice(productInfo);
            ((IRealPriceProvider) dialog.data).setRealPrice(realPrice);
        }
        dialog.setLoadingVisible(false);
    }

    @Override
    public final void onQueryInventoryFailed(String error) {
        // Unlike a setup failure, this error carries the store's own message and no dismiss
        // listener, so the offer dialog stays open.
        DialogScreen errorDialog = DialogFactory.createError(error);
        PremiumOfferDialog dialog = this.dialog;
        dialog.setLoadingVisible(false);
        errorDialog.show(dialog.getFragmentManager(), "error_dialog");
    }
}

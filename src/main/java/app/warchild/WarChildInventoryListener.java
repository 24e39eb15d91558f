/*
 * Receives the result of the product query started by WarChildFragment.updateContent or by the
 * setup listener, and updates the fragment's price, footer and loading state.
 */
package app.warchild;

import java.util.Map;

import billing.BaseBillingProvider;
import billing.BillingProvider;
import billing.ProductInfo;

import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.warchild.WarChildEntity;

public final class WarChildInventoryListener extends BillingProvider.InventoryListener {

    public final WarChildFragment fragment;

    public WarChildInventoryListener(final WarChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConsumeDone() {
        fragment.setLoading(false);
    }

    @Override
    public final void onConsumeFailed(String error) {
        fragment.setLoading(false);
    }

    @Override
    public final void onQueryInventoryDone(Map<String, ProductInfo> productInfoMap) {
        try {
            // Only the first package id is looked up, and updateContent queries only when skus
            // holds one. A found product shows its price, stores its real price on the model for
            // the buy click, and shows the footer; a missing one hides the footer.
            ProductInfo info = productInfoMap.get(fragment.skus.get(0));
            if (info != null) {
                fragment.price.setText(info.getPrice());
                PremiumMainAsyncService.RealPrice realPrice = BaseBillingProvider.getRealPrice(info);
                if (WarChildFragment.modelOf(fragment) != null) {
                    ((WarChildEntity) WarChildFragment.entityOf(fragment)).setRealPrice(realPrice);
                }
                fragment.showFooter();
            } else {
                fragment.hideFooter();
            }
            fragment.setLoading(false);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onQueryInventoryFailed(String error) {
        // A failed query shows the error message, and closing it re-enables the fragment's layout.
        MessageDialog dialog = DialogFactory.createErrorWithMessage(error);
        dialog.addDismissListener(new ErrorDismissListener(fragment));
        dialog.show(fragment.getDialogFragmentManager(), "error_dialog");
    }
}

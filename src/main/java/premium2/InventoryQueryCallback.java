/*
 * Merges billing store results into the diamond packages. After the inventory query, each package
 * gets its store display price and real price. Packages the store did not return are dropped from
 * both the adapter list and the view's SKU list, and the adapter is refreshed before loading ends.
 * Query failures show a notice that hands off to ResetOnDismissListener when dismissed. Both
 * consume outcomes only clear the loading state.
 */
package premium2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import billing.BaseBillingProvider;
import billing.BillingProvider;
import billing.ProductInfo;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity.PackagesItem;

public final class InventoryQueryCallback extends BillingProvider.InventoryListener {

    public final PremiumBuyDiamondsView fragment;

    public InventoryQueryCallback(PremiumBuyDiamondsView PremiumBuyDiamondsView) {
        fragment = PremiumBuyDiamondsView;
    }

    @Override
    public void onQueryInventoryDone(Map<String, ProductInfo> map) {
        try {
            PremiumBuyDiamondsView.updatePromotionHeader(this.fragment);
            PackagesItem[] items = ((PremiumBuyDiamondsEntity) PremiumBuyDiamondsView.getModel(this.fragment)).getPackages();
            // Removals go to this separate copy, so the loop can keep iterating the original array
            // while unmatched packages are dropped.
            ArrayList<PackagesItem> updatedList = new ArrayList<>(Arrays.asList(items));
            for (PackagesItem packagesItem : items) {
                if (packagesItem != null) {
                    String str = packagesItem.getId();
                    ProductInfo productInfo = map.get(str);
                    if (productInfo != null) {
                        packagesItem.setDisplayPrice(productInfo.getPrice());
                        packagesItem.setRealPrice(BaseBillingProvider.getRealPrice(productInfo));
                    } else {
                        // For example, packages A and B with only A in the map leave the adapter
                        // showing A alone. The skuList reused by BillingSetupCallback for later
                        // queries also no longer holds B.
                        this.fragment.skuList.remove(str);
                        updatedList.remove(packagesItem);
                    }
                    // The crossed-out price comes from a second product id. When that id has no
                    // match, the scratched price is left as it was.
                    ProductInfo info = map.get(packagesItem.getScratchedId());
                    if (info != null) {
                        packagesItem.setScratchedDisplayPrice(info.getPrice());
                    }
                }
            }
            PackagesItem[] updatedItems = updatedList.toArray(new PackagesItem[updatedList.size()]);
            PremiumBuyDiamondsView.PackagesAdapter adapter = this.fragment.packagesAdapter;
            adapter.items = updatedItems;
            adapter.notifyDataSetChanged();
            this.fragment.setLoading(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onQueryInventoryFailed(String message) {
        PremiumBuyDiamondsView fragment = this.fragment;
        MessageDialog messageDialog = DialogFactory.createWithMessage(DialogScreen.DialogType.NOTICE, message, null);
        messageDialog.addDismissListener(new ResetOnDismissListener(fragment));
        messageDialog.show(fragment.getDialogFragmentManager(), "error_dialog");
    }

    @Override
    public void onConsumeDone() {
        fragment.setLoading(false);
    }

    @Override
    public void onConsumeFailed(String message) {
        fragment.setLoading(false);
    }
}

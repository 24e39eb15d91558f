/*
 * Handles a tap on a resource pack's buy button. If the owning ResourceTabFragment's model has
 * enough diamonds, it disables the layout and requests the purchase from
 * ImperialItemsAsyncService, with the result routed through FirstShopResultCallback to the
 * controller's listener. Otherwise it shows the not-enough-diamonds dialog.
 */
package app.blackmarket;

import android.view.View;

import app.shop2.FirstShopResultCallback;
import app.shop2.ImperialItemController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMResourceEntity;

public final class ResourceBuyClickListener implements View.OnClickListener {
    public final ResourceTabFragment.ResourceAdapter adapter;
    public final BMResourceEntity.ResourcePack pack;

    public ResourceBuyClickListener(ResourceTabFragment.ResourceAdapter adapter, BMResourceEntity.ResourcePack pack) {
        this.adapter = adapter;
        this.pack = pack;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens without a listener. The listener must be a UseItemCallbackAdapter,
        // because its owner is read to reach the fragment.
        if (adapter.listener != null) {
            ResourceTabFragment fragment = ((UseItemCallbackAdapter) adapter.listener).owner;

            int currentDiamonds = ((BMResourceEntity) ResourceTabFragment.getModelOfBuy(fragment)).getAvailableDiamonds();
            // Equality is enough: 100 diamonds available for a 100-diamond pack proceeds to the
            // purchase.
            if (currentDiamonds >= pack.getDiamondsCost()) {
                // The layout stays disabled until ResourceTabFragment.updateContent calls
                // enableLayout again.
                fragment.disableLayout();
                ImperialItemController controller = (ImperialItemController) ResourceTabFragment.getControllerOfBuy(fragment);
                AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new FirstShopResultCallback(controller.listener))
                        .buyResourcePack(pack.getType(), pack.getItemQuantity());
            } else {
                long available = ((BMResourceEntity) ResourceTabFragment.getModelOfPrice(fragment)).getAvailableDiamonds();
                fragment.showNotEnoughDiamondsDialog(pack.getDiamondsCost(), available);
            }
        }
    }
}

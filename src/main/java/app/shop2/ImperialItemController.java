/*
 * Sends a single-item use request; the service gets a callback holding the purchase record and
 * item, which handles the reply.
 */
package app.shop2;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvcfork.entity.shop.LastPurchaseEntity;

import shop.ImperialItemsFragment;

public final class ImperialItemController extends ImperialItemsFragment {

    public final void purchaseItem(LastPurchaseEntity lastPurchase, ImperialItem item) {
        // A new service and callback per call; the inherited listener receives the later
        // navigation.
        ImperialItemsAsyncService service = AsyncServiceFactory.createAsyncService(
                ImperialItemsAsyncService.class,
                new ItemPurchaseCallback(listener, lastPurchase, item));

        service.useSingleItemSimple(item);
    }
}

/*
 * Handles the reply to an item purchase by updating the caller's purchase record in place, then
 * opening the black market screen with that record. The record and item come from the request
 * side, so the screen sees the list without the item, plus the reply's errors and messages.
 */
package app.shop2;

import app.blackmarket.BlackMarketHostFragment;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvcfork.entity.shop.LastPurchaseEntity;

/**
 * Callback that will be executed when result from the service is obtained for purchase
 */
public final class ItemPurchaseCallback extends AbstractAsyncServiceCallback {
    private final LastPurchaseEntity lastPurchase;
    private final ImperialItem purchasedItem;

    /**
     * Create callback with {@link org.pelrirel.android.v6.mvcfork.entity.shop.LastPurchaseEntity}
     *
     * @param callbacks       {@link app.mvc.controller.Controller.ControllerCallbacks}
     * @param lastPurchase    {@link org.pelrirel.android.v6.mvcfork.entity.shop.LastPurchaseEntity}
     * @param purchasedItem   the purchased item
     */
    public ItemPurchaseCallback(Controller.ControllerCallbacks callbacks,
                                LastPurchaseEntity lastPurchase,
                                ImperialItem purchasedItem) {
        super(callbacks);
        this.lastPurchase = lastPurchase;
        this.purchasedItem = purchasedItem;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // With no callbacks nothing is done, so the item also stays in the list.
        if (callback != null) {
            ArrayList<ImperialItem> purchases = lastPurchase.getLastPurchase();
            if (purchases != null) {
                // List remove uses equals and drops only the first match; an item not in the list
                // leaves it unchanged.
                purchases.remove(purchasedItem);
            }
            if (result != null) {
                // Any non-null reply is cast, so a reply of another type throws ClassCastException
                // here.
                RequestResultEntity requestResult = (RequestResultEntity) result;
                lastPurchase.setErrors(requestResult.getErrors());
                lastPurchase.setMessages(requestResult.getMessages());
            }

            // The updated record is sent, not the raw reply.
            NavigationRequest<LastPurchaseEntity> navigationRequest =
                    new NavigationRequest<>(
                            BlackMarketHostFragment.class,
                            lastPurchase,
                            null);
            callback.onNavigate(navigationRequest);
        }
    }
}

/*
 * Async callback that merges an imperial items result into a merchant entity held from
 * construction, then navigates to the merchant tabs with that entity. The entity is updated in
 * place, so the object the caller passed in carries the new messages, items and diamonds.
 */
package app.market;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import market2.MerchantTabsFragment;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.MerchantEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MerchantAsyncCallback extends AbstractAsyncServiceCallback {
    public final MerchantEntity merchant;
    public MerchantAsyncCallback(Controller.ControllerCallbacks controllerCallbacks, MerchantEntity model) {
        super(controllerCallbacks);
        merchant = model;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result must be an ImperialItemsBaseEntity or this cast throws; nothing is copied
            // when callback is null.
            ImperialItemsBaseEntity imperialItemsBaseEntity = (ImperialItemsBaseEntity) result;
            merchant.setMessages(imperialItemsBaseEntity.getMessages());
            merchant.setImperialItem(imperialItemsBaseEntity.getImperialItems());
            merchant.setAvailableDiamonds(imperialItemsBaseEntity.getAvailableDiamonds());
            
            NavigationRequest<MerchantEntity> req = new NavigationRequest<MerchantEntity>(MerchantTabsFragment.class, merchant, null);
            callback.onNavigate(req);
        }
        
    }
    
}

/*
 * Routes the result of an inventory item request. An error or a type-3 first message sends the
 * user back to the inventory screen, with the messages set on the tab entity. Any other result
 * opens the great-man creation screen with that result and the item type.
 */
package app.inventory;

import android.os.Bundle;

import app.dialogs.GreatManCreateFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import inventory.InventoryFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople.GreatManEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryItemsTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class InventoryItemsCallback extends AbstractAsyncServiceCallback {
    public final InventoryItemsTabEntity items;
    public final int itemType;

    public InventoryItemsCallback(ControllerCallbacks controller, InventoryItemsTabEntity entity, int type) {
        super(controller);
        items = entity;
        itemType = type;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null) {
            // The result must be a BaseEntity, and on the success path also a GreatManEntity, or
            // the casts throw ClassCastException.
            BaseEntity entity = (BaseEntity) serializable;
            // An error or a type-3 message keeps the user on the inventory screen
            if (entity.isError() || (entity.hasMessages() && entity.getMessages()[0].getType() == 3)) {
                // Only the first message's type is tested, but every message is set on the tab
                // entity that is sent back.
                items.setMessages(entity.getMessages());
                NavigationRequest request = new NavigationRequest<>(InventoryFragment.class, items, null);
                callback.onNavigate(request);
                return;
            }
            Bundle bundle = new Bundle();
            // The item type travels to the creation screen in the Bundle under "itemType".
            bundle.putInt("itemType", itemType);
            NavigationRequest request = new NavigationRequest<>(GreatManCreateFragment.class, (GreatManEntity) serializable, bundle);
            callback.onNavigate(request);
        }
    }
}

/*
 * Completes a BuildScreenEntity loaded earlier with the messages, imperial items and available
 * diamonds from an items result. It then navigates to the screen class that
 * BuildScreenController.getScreenClass gives for screenId.
 */
package app.build.callbacks;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BuildScreenItemsCallback extends AbstractAsyncServiceCallback {
    /**
     * onServiceResult changes this entity in place, so any other holder of the same entity sees
     * the merged fields.
     */
    public final BuildScreenEntity entity;
    public final int screenId;

    public BuildScreenItemsCallback(ControllerCallbacks listener, BuildScreenEntity entity, int screenId) {
        super(listener);
        this.entity = entity;
        this.screenId = screenId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ImperialItemsBaseEntity imperialItemsBaseEntity = (ImperialItemsBaseEntity) result;
            // Only these three fields are copied; the rest of the entity keeps the values it had
            // before the result arrived.
            entity.setMessages(imperialItemsBaseEntity.getMessages());
            entity.setImperialItems(imperialItemsBaseEntity.getImperialItems());
            entity.setAvailableDiamonds(imperialItemsBaseEntity.getAvailableDiamonds());
            NavigationRequest request = new NavigationRequest<>(BuildScreenController.getScreenClass(screenId), entity, null);
            callback.onNavigate(request);
        }
    }
}

/*
 * Merges an imperial-items result into a ScoutingAttackEntity given at construction, then
 * navigates to ScoutingAttackFragment with that entity and the stored bundle.
 */
package app.service.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.ScoutingAttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.greatpeople.select.ScoutingAttackFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class ScoutingAttackItemsCallback extends AbstractAsyncServiceCallback {
    public final ScoutingAttackEntity attackEntity;
    public final Bundle bundle;

    public ScoutingAttackItemsCallback(Controller.ControllerCallbacks callbacks, ScoutingAttackEntity entity, Bundle bundle) {
        super(callbacks);
        this.attackEntity = entity;
        this.bundle = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // With null callbacks the entity is left untouched as well as no navigation made.
        if (callback != null) {
            ImperialItemsBaseEntity it = (ImperialItemsBaseEntity) result;
            // The entity is updated in place with the result's messages, imperial items and
            // available diamonds, so any other holder of the same reference sees these values.
            attackEntity.setMessages(it.getMessages());
            attackEntity.setIoItems(it.getImperialItems());
            attackEntity.setAvailableDiamonds(it.getAvailableDiamonds());

            callback.onNavigate(new NavigationRequest<>(ScoutingAttackFragment.class, attackEntity, bundle));
        }
    }
}

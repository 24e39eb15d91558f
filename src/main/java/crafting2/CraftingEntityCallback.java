/*
 * Opens TotemFragment with the service result cast to CraftingEntity, provided the inherited
 * callback is set.
 */
package crafting2;

import crafting.TotemFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class CraftingEntityCallback extends AbstractAsyncServiceCallback {

    public CraftingEntityCallback(Controller.ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast sits inside the null check, so with no callback a result of another type
            // passes unnoticed.
            callback.onNavigate(new NavigationRequest<>(TotemFragment.class, (CraftingEntity) result, null));
        }
    }
}

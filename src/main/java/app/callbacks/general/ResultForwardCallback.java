/*
 * Navigates to ChristmasGiftFragment with the service result, cast to BaseEntity, as its entity
 * and no Bundle arguments.
 */
package app.callbacks.general;

import app.christmasgift.ChristmasGiftFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ResultForwardCallback extends AbstractAsyncServiceCallback {

    public ResultForwardCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // With no inherited callback there is nothing to navigate with, so the result is ignored.
        if (this.callback != null) {
            NavigationRequest request = new NavigationRequest<>(ChristmasGiftFragment.class, (BaseEntity) entity, null);
            this.callback.onNavigate(request);
        }
    }
}

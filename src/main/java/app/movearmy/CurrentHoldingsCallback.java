/*
 * Navigates to the current holdings view with the result and the caller's argument bundle, which
 * is stored at construction and reused unchanged.
 */
package app.movearmy;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentHoldingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.movearmy.MoveArmyCurrentHoldingsView;

public final class CurrentHoldingsCallback extends AbstractAsyncServiceCallback {
    /**
     * Held as given; the caller keeps owning the bundle, and a null bundle is passed on as is.
     */
    public final Bundle args;

    public CurrentHoldingsCallback(Bundle args, ControllerCallbacks callback) {
        super(callback);
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E entity) {
        // The cast only narrows the type for the request; a result of another type fails here.
        callback.onNavigate(new NavigationRequest<>(MoveArmyCurrentHoldingsView.class, (MoveArmyCurrentHoldingsEntity) entity, args));
    }
}

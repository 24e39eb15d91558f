package app.alliance.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import dalnoto.DalnoToFragment;

/**
 * Opens DalnoToFragment with the result and passes through the Bundle given at
 * construction.
 */
public final class DescriptionBundleCallback extends AbstractAsyncServiceCallback {

    public final Bundle arguments;

    /**
     * Instantiates a new description bundle callback.
     *
     * @param arguments the arguments
     * @param callback  the callback
     */
    public DescriptionBundleCallback(Bundle arguments, Controller.ControllerCallbacks callback) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // Both callbacks and entity must be non-null. The entity must be an
        // DalnoToEntity, or the cast throws ClassCastException.
        if (callback != null && entity != null) {
            callback.onNavigate(new NavigationRequest(DalnoToFragment.class, (DalnoToEntity) entity,
                    arguments)
            );
        }
    }
}

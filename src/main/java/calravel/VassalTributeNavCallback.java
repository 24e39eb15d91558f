/*
 * Wraps a loaded vassal tribute in a navigation request for VassalTributeView, together with the
 * bundle given at construction, and hands it to the controller callback.
 */
package calravel;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import vassalviews.VassalTributeView;

/**
 * The result is passed on only while a callback is set.
 */
public final class VassalTributeNavCallback extends AbstractAsyncServiceCallback {

    /**
     * Passed unchanged as the navigation arguments.
     */
    public final Bundle bundle;

    public VassalTributeNavCallback(Bundle bundle,
                                    Controller.ControllerCallbacks callback) {
        super(callback);
        this.bundle = bundle;
    }


    @Override
    public <E extends Serializable> void onServiceResult(
            E entity) {
        if (this.callback != null) {
            // The entity must be a VassalTributeEntity, or the cast throws before navigation.
            NavigationRequest navigationRequest = new NavigationRequest<>(
                    VassalTributeView.class, (VassalTributeEntity) entity, bundle);
            callback.onNavigate(navigationRequest);
        }
    }
}

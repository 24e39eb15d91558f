/*
 * Opens the tribute view for a loaded tribute with the bundle given at construction; its body
 * matches VassalTributeBundleCallback line for line.
 */
package calravel;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import vassalviews.VassalTributeView;

public final class VassalTributeCallback extends AbstractAsyncServiceCallback {

    public final Bundle bundle;

    public VassalTributeCallback(Bundle bundle,
                                 Controller.ControllerCallbacks callback) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(
            E entity) {
        // When the callbacks object is missing, the result is dropped without navigation.
        if (this.callback != null) {
            NavigationRequest navigationRequest = new NavigationRequest<>(
                    VassalTributeView.class, (VassalTributeEntity) entity, bundle);
            callback.onNavigate(navigationRequest);
        }
    }
}

package calravel;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.map.dormelix.DormelixTributeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import draritia.DormelixTributeView;

/**
 * Navigates to DormelixTributeView; used when stepping between selected vassals, with the bundle
 * holding the new dormelix id.
 */
public final class DormelixTributeBundleCallback extends AbstractAsyncServiceCallback {

    public final Bundle bundle;

    public DormelixTributeBundleCallback(Bundle bundle,
                                       Controller.ControllerCallbacks callback) {
        super(callback);
        this.bundle = bundle;
    }


    @Override
    public <E extends Serializable> void onServiceResult(
            E entity) {
        if (this.callback != null) {
            // The entity must be a DormelixTributeEntity, otherwise the cast throws.
            NavigationRequest navigationRequest = new NavigationRequest<>(
                    DormelixTributeView.class, (DormelixTributeEntity) entity, bundle);
            callback.onNavigate(navigationRequest);
        }
    }

}

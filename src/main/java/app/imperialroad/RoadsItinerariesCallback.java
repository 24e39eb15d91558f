/*
 * Navigates to CommercialItineraryFragment with the service result, which is expected to be a
 * RoadsItinerariesEntity.
 */
package app.imperialroad;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import imperialroad.ui.CommercialItineraryFragment;

import org.pelrirel.android.v6.mvc.entity.commerce.RoadsItinerariesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class RoadsItinerariesCallback extends AbstractAsyncServiceCallback {

    public RoadsItinerariesCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The cast throws ClassCastException for any other result type before navigation
            // starts, while null passes through; the request carries no bundle.
            NavigationRequest<E> request = new NavigationRequest<E>(CommercialItineraryFragment.class, (E) (RoadsItinerariesEntity) entity, null);
            callback.onNavigate(request);
        }
    }
}

/*
 * Turns the alliance elections service reply into navigation: the result is cast to
 * AllianceElectionsEntity and sent in a request for AllianceElectionsFragment, with no extra
 * arguments.
 */
package app.allianceelections;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import allianceelections.AllianceElectionsFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.elections.AllianceElectionsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceElectionsCallback extends AbstractAsyncServiceCallback {
    public AllianceElectionsCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // callback is used without a null check, so the constructor must get non-null callbacks.
        NavigationRequest rq = new NavigationRequest(AllianceElectionsFragment.class, (AllianceElectionsEntity) e, null);
        callback.onNavigate(rq);
    }
}

/*
 * Navigates to NomadInvasionFragment with the service result as its data and no extras. The raw
 * NavigationRequest type lets any Serializable result through without a cast.
 */
package app.nomads2;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.nomads.NomadInvasionFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NomadsDataCallback extends AbstractAsyncServiceCallback {
    public NomadsDataCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A result arriving after the listener detached is dropped.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest(NomadInvasionFragment.class, result, null);
            this.callback.onNavigate(request);
        }

    }
}

/*
 * Navigates to NomadInvasionFragment with the rewards result as data and no extras.
 * NomadsTabController.loadSection creates it for index 1.
 */
package app.nomads2;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.nomads.NomadInvasionFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NomadsRewardsCallback extends AbstractAsyncServiceCallback {
    public NomadsRewardsCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A detached listener drops the result, so no navigation happens.
        if (this.callback != null) {
            NavigationRequest request = new NavigationRequest(NomadInvasionFragment.class, result, null);
            this.callback.onNavigate(request);
        }

    }
}

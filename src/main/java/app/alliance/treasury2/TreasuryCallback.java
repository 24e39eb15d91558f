/*
 * Turns a finished treasury service result into a navigation request for TreasuryFragment that
 * carries the result entity and no bundle.
 */
package app.alliance.treasury2;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import alliancetreasury.TreasuryFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TreasuryCallback extends AbstractAsyncServiceCallback {

    public TreasuryCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Without controller callbacks the result is dropped and nothing navigates.
        if (callback != null) {
            NavigationRequest<E> request = new NavigationRequest<E>(TreasuryFragment.class, entity, null);
            callback.onNavigate(request);
        }
    }
}

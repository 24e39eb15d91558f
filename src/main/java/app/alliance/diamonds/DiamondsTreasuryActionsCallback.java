/*
 * Routes the treasury actions result to TreasuryFragment by issuing a navigation request through
 * the inherited callback; the result is passed as is, without a cast, and no argument bundle is
 * attached.
 */
package app.alliance.diamonds;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.alliance.treasury.TreasuryFragment;

/**
 * Opens TreasuryFragment with the actions result as it arrives.
 */
public final class DiamondsTreasuryActionsCallback extends AbstractAsyncServiceCallback {

    public DiamondsTreasuryActionsCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    /**
     * @see org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback#onServiceResult(Serializable)
     */
    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // With a null callback the result is dropped and no navigation takes place.
        if (callback != null) {
            NavigationRequest request =
                    new NavigationRequest(TreasuryFragment.class, result, null);
            callback.onNavigate(request);
        }
    }
}

/*
 * Issues the same navigation as DiamondsTreasuryActionsCallback: any service result goes straight
 * to TreasuryFragment with null arguments through the inherited callback, and is dropped when that
 * callback is null.
 */
package app.alliance.diamonds;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.alliance.treasury.TreasuryFragment;

/**
 * Opens TreasuryFragment with the raw result, with no entity cast.
 */
public final class DiamondsTreasuryCallback extends AbstractAsyncServiceCallback {

    public DiamondsTreasuryCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    /**
     * @see org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback#onServiceResult(Serializable)
     */
    @Override
    @SuppressWarnings("unchecked")
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // No cast is applied, so this line cannot throw ClassCastException for an unexpected
            // result type.
            NavigationRequest request = new NavigationRequest(TreasuryFragment.class, result, null);
            callback.onNavigate(request);
        }
    }
}

/*
 * Turns the diamond treasury total result into navigation: it is cast to the total entity and sent
 * with null arguments to DiamondTreasuryTotalView through the inherited callback, or dropped when
 * that callback is null.
 */
package app.alliance.diamonds;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryTotalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.alliance.treasury.DiamondTreasuryTotalView;

public final class DiamondTotalCallback extends AbstractAsyncServiceCallback {

    public DiamondTotalCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    /**
     * @see org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback#onServiceResult(Serializable)
     */
    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Any non-null result of another type makes this cast throw ClassCastException, while
            // null passes through unchanged.
            NavigationRequest request = new NavigationRequest(DiamondTreasuryTotalView.class, (AllianceDiamondTreasuryTotalEntity) result, null);
            callback.onNavigate(request);
        }
    }
}

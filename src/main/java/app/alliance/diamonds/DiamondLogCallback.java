/*
 * Turns a finished diamond log request into navigation: the result is cast to the diamond log
 * entity and sent with null arguments to DiamondLogView through the inherited callback, or dropped
 * when that callback is null.
 */
package app.alliance.diamonds;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryDiamondLogEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.alliance.treasury.DiamondLogView;

public final class DiamondLogCallback extends AbstractAsyncServiceCallback {

    public DiamondLogCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    /**
     * @see org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback#onServiceResult(Serializable)
     */
    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A non-null result of another type throws ClassCastException here, while a null
            // result passes the cast.
            NavigationRequest request = new NavigationRequest(DiamondLogView.class, (AllianceDiamondTreasuryDiamondLogEntity) result, null);
            callback.onNavigate(request);
        }
    }
}

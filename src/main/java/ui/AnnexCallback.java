/*
 * Navigates to the annex dispatcher screen once the service returns. The result goes together with
 * the holding id and map coordinates fixed at construction. No request is made when the inherited
 * callback is null.
 */
package ui;

import android.os.Bundle;

import java.io.Serializable;

import app.annex.AnnexDispatcherView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AnnexCallback extends AbstractAsyncServiceCallback {
    public final int coordX;
    public final int coordY;
    public final String holdingId;
    public final PresenterController owner;

    public AnnexCallback(PresenterController presenterController, Controller.ControllerCallbacks controllerCallbacks, String holdingId, int x, int y) {
        super(controllerCallbacks);
        this.owner = presenterController;
        this.holdingId = holdingId;
        this.coordX = x;
        this.coordY = y;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // The keys are "holdingId", stored as a String here, then "x" and "y" as ints. For
            // example, holding "h1" at (12, 7) yields holdingId="h1", x=12, y=7, and a reader must
            // use these names and types.
            Bundle bundle = new Bundle();
            bundle.putString("holdingId", this.holdingId);
            bundle.putInt("x", this.coordX);
            bundle.putInt("y", this.coordY);
            // A non-null result that is not an AnnexScreenDispatcherEntity makes this cast throw
            // ClassCastException; a null result passes through as null.
            this.callback.onNavigate(new NavigationRequest(AnnexDispatcherView.class, (AnnexScreenDispatcherEntity) result, bundle));
        }
    }
}

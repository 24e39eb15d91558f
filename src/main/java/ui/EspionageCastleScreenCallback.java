/*
 * Opens the send-spies castle view with the service's result, carrying the holding id and x, y
 * coordinates given at construction in a fresh Bundle. The result is dropped if the inherited
 * callback is null.
 */
package ui;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.espionage.SendSpiesCastleView;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class EspionageCastleScreenCallback extends AbstractAsyncServiceCallback {
    public final int coordX;
    public final int coordY;
    public final int holdingId;

    public EspionageCastleScreenCallback(Controller.ControllerCallbacks controllerCallbacks, int holdingId, int x, int y) {
        super(controllerCallbacks);
        this.holdingId = holdingId;
        this.coordX = x;
        this.coordY = y;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // Keys "holdingId", "x" and "y" are all ints. For example, holding 7 at (15, 2)
            // produces holdingId=7, x=15, y=2, and the castle view must read these names with
            // getInt.
            Bundle bundle = new Bundle();
            bundle.putInt("holdingId", this.holdingId);
            bundle.putInt("x", this.coordX);
            bundle.putInt("y", this.coordY);
            // The cast accepts an EspionageCastleEntity or null; any other non-null result throws
            // ClassCastException.
            this.callback.onNavigate(new NavigationRequest(SendSpiesCastleView.class, (EspionageCastleEntity) result, bundle));
        }
    }
}

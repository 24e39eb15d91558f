/*
 * Forwards a service result to the treasury controller's updateListener together with a Bundle
 * naming the user the request was made for.
 */
package app.alliance.treasury2;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.controller.alliance.treasury.TreasuryController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TreasuryUserCallback extends AbstractAsyncServiceCallback {

    public final TreasuryController controller;
    public final int userId;

    public TreasuryUserCallback(TreasuryController controller, ControllerCallbacks callback, int userId) {
        super(callback);
        this.controller = controller;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        Bundle bundle = new Bundle();
        // The id travels under the "userId" key, unlike TreasuryControllerCallback, which hands
        // the listener a null bundle.
        bundle.putInt("userId", userId);
        controller.updateListener.onHoldingResult(bundle, entity);
    }
}

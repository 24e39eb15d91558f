/*
 * Forwards any service result to the loader's updateListener as a holding result, with a fresh
 * empty Bundle each time; the controller callbacks only reach the base class.
 */
package app.controller.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ForwardCallback extends AbstractAsyncServiceCallback {

    public final VillageViewLoader presenter;

    public ForwardCallback(VillageViewLoader loader, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        presenter = loader;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E response) {
        Bundle bundle = new Bundle();
        presenter.updateListener.onHoldingResult(bundle, response);
    }
}

/*
 * Hands every service result, with a newly created empty Bundle, to the loader's updateListener as
 * a holding result. presenter must be non-null, and the constructor's callbacks go only to the
 * base class.
 */
package app.controller.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class VillageReturnCallback extends AbstractAsyncServiceCallback {

    public final VillageViewLoader presenter;

    public VillageReturnCallback(VillageViewLoader loader, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        presenter = loader;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E response) {
        Bundle bundle = new Bundle();
        presenter.updateListener.onHoldingResult(bundle, response);
    }
}

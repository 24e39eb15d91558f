/*
 * Passes a depot service result back to a ResourceDepotsLoader rather than navigating. It calls
 * the loader's updateListener.onHoldingResult with null extras and the raw result.
 */
package app.callbacks;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ResourceDepotsCallback extends AbstractAsyncServiceCallback {
    public final ResourceDepotsLoader loader;

    public ResourceDepotsCallback(ResourceDepotsLoader loader, Controller.ControllerCallbacks callback) {
        super(callback);
        this.loader = loader;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Both the inherited callback and the loader's listener must be non-null, or the result is
        // dropped.
        if (callback != null && loader.updateListener != null)
            loader.updateListener.onHoldingResult(null, result);
    }
}

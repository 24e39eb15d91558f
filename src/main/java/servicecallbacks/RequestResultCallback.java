/*
 * Passes a request result to the owner's holding-result listener after marking it unsuccessful.
 */
package servicecallbacks;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class RequestResultCallback extends AbstractAsyncServiceCallback {
    public final CallbackOwner controller;

    public RequestResultCallback(CallbackOwner controller, Controller.ControllerCallbacks callback) {
        super(callback);
        this.controller = controller;
    }

    public <E extends Serializable> void onServiceResult(
            E entity) {
        // The entity is touched only when the listener exists; it must then be a non-null
        // RequestResultEntity, and its success flag is forced to false whatever the service
        // returned.
        if (this.controller.updateListener != null) {
            ((RequestResultEntity) entity).setSuccess(false);
            this.controller.updateListener.onHoldingResult(null, entity);
        }
    }
}

/*
 * Works like ResourceDepotCallback. A successful RequestResultEntity reply reopens the depot by id
 * through ResourceDepotController.openDepot, passing the reply so its messages travel with the
 * depot, and a failed one goes unchanged to the controller's update listener. Both steps are
 * skipped when the navigation callback or the update listener is null, and a result of another
 * type makes the cast throw.
 */
package app.callbacks2;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ResourceDepotRetryCallback extends AbstractAsyncServiceCallback {

    public final ResourceDepotController controller;
    public final int depotId;

    public ResourceDepotRetryCallback(ResourceDepotController controller, Controller.ControllerCallbacks listener, int depotId) {
        super(listener);
        this.controller = controller;
        this.depotId = depotId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback == null || controller.updateListener == null) {
            return;
        }
        final RequestResultEntity requestResultEntity = (RequestResultEntity) result;
        if (requestResultEntity.getSuccess()) {
            controller.openDepot(depotId, requestResultEntity);
        } else {
            controller.updateListener.onHoldingResult(null, result);
        }
    }
}

/*
 * Handles the reply to a depot action, which must be a RequestResultEntity. On success the
 * controller reopens the depot with this id and carries the reply's messages along. On failure the
 * raw result goes to the controller's update listener with no arguments. Both steps are skipped
 * when either listener is null.
 */
package app.callbacks2;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ResourceDepotCallback extends AbstractAsyncServiceCallback {

    public final int depotId;
    public final ResourceDepotController controller;

    public ResourceDepotCallback(ResourceDepotController controller, Controller.ControllerCallbacks listener, int depotId) {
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

/*
 * Handles the outcome of a create-or-join alliance request. On success the controller reloads the
 * alliance; on failure the server's messages and errors are stored on the entity, which is then
 * sent with a navigation request to AllianceTabsFragment.
 */
package createjoin;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.alliance5.AllianceTabsFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity;

public final class CreateJoinAllianceCallback extends AbstractAsyncServiceCallback {
    public final CreateAllianceController controller;
    public final CreateJoinAllianceEntity entity;

    public CreateJoinAllianceCallback(CreateAllianceController controller, Controller.ControllerCallbacks controllerCallbacks, CreateJoinAllianceEntity entity) {
        super(controllerCallbacks);
        this.controller = controller;
        this.entity = entity;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // If no controller callback is attached, the result is ignored entirely, and even a
        // success does not reload the alliance.
        if (callback != null) {
            // The result is assumed to be a RequestResultEntity; any other type throws
            // ClassCastException here.
            RequestResultEntity requestResult = (RequestResultEntity) result;
            if (requestResult.getSuccess()) {
                controller.loadAlliance2();
            } else {
                // On failure, the server messages and errors are copied into the entity so
                // that AllianceTabsFragment can show them after navigation.
                entity.setMessages(requestResult.getMessages());
                entity.setErrors(requestResult.getErrors());
                // The same entity instance passed to the constructor is the navigation payload, so
                // the copied messages and errors reach the target screen.
                NavigationRequest navigationRequest = new NavigationRequest(AllianceTabsFragment.class, entity, null);
                callback.onNavigate(navigationRequest);
            }
        }
    }
}

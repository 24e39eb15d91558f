/*
 * Forwards a ticket refresh result to the TicketController's update listener with a null Bundle.
 */
package app.help;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TicketRefreshCallback extends AbstractAsyncServiceCallback {

    public final TicketController ticketController;

    public TicketRefreshCallback(TicketController controller, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.ticketController = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // The inherited callback is not checked here, so the result reaches the update listener
        // even when that callback is null.
        ticketController.updateListener.onDataLoaded(null, entity);
    }
}

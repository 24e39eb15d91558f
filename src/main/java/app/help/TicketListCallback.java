/*
 * Forwards a ticket list result to the TicketController's update listener with a null Bundle
 * whenever the inherited callback is non-null.
 */
package app.help;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TicketListCallback extends AbstractAsyncServiceCallback {

    public final TicketController ticketController;

    public TicketListCallback(TicketController controller, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.ticketController = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The entity is not inspected, so an empty or null result reaches the listener just
            // like a full one.
            ticketController.updateListener.onDataLoaded(null, entity);
        }
    }
}

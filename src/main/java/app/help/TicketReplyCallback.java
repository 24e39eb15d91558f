/*
 * Forwards a ticket reply result to the TicketController's update listener with a null Bundle,
 * provided the inherited callback is set.
 */
package app.help;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TicketReplyCallback extends AbstractAsyncServiceCallback {

    public final TicketController ticketController;

    public TicketReplyCallback(TicketController controller, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.ticketController = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback == null) {
            return;
        }
        // There is no type check: whatever entity the service returns, null included, is passed on
        // as is.
        ticketController.updateListener.onDataLoaded(null, entity);
    }
}

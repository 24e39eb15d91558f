/*
 * Passes a user-ticket result to the TicketController's update listener with a Bundle that carries
 * the user id given at construction, stored under "userId".
 */
package app.help;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class UserTicketsCallback extends AbstractAsyncServiceCallback {
    public final TicketController ticketController;
    public final int userId;

    public UserTicketsCallback(TicketController controller, Controller.ControllerCallbacks controllerCallbacks, int userId) {
        super(controllerCallbacks);
        this.ticketController = controller;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // A fresh Bundle is built for every result. The inherited callback is not checked, so the
        // result is forwarded either way.
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        ticketController.updateListener.onDataLoaded(bundle, entity);
    }
}

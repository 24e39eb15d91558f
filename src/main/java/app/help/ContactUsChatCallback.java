/*
 * Delivers a ContactUsHelpShiftEntity result to a TicketController's update listener, together
 * with a Bundle flag saying whether the chat should be opened. The flag is fixed at construction,
 * so one callback instance always reports the same choice.
 */
package app.help;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.entity.help.ContactUsHelpShiftEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ContactUsChatCallback extends AbstractAsyncServiceCallback {

    /**
     * Copied into the Bundle under "shouldOpenChat" for every result that is delivered.
     */
    public final boolean openChat;
    public final TicketController ticketController;

    public ContactUsChatCallback(TicketController controller, Controller.ControllerCallbacks controllerCallbacks, boolean openChat) {
        super(controllerCallbacks);
        this.openChat = openChat;
        this.ticketController = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback == null) {
            return;
        }
        // Null or non-matching entities are ignored, and so is every result while the inherited
        // callback is null.
        if (entity instanceof ContactUsHelpShiftEntity) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("shouldOpenChat", openChat);
            ticketController.updateListener.onDataLoaded(bundle, entity);
        }
    }
}

/*
 * Opens a single ticket by setting a Bundle flag and asking HelpAsyncService to view it. An
 * AsyncServiceCallbackForView routes the result to TicketAnswerView through the controller's
 * inherited listener.
 */
package app.help;

import android.os.Bundle;

import app.mvc.controller.BaseController;
import help.TicketAnswerView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;

public final class TicketController extends BaseController {

    /**
     * Only ticketType 4 sets is_cm_ticket to true, while types 1, 2 and any other value leave it
     * false. For example, openTicket(7, 4) sends true and openTicket(7, 2) sends false, and both
     * ids still go to viewTicket unchanged.
     */
    public void openTicket(int ticketId, int ticketType) {
        Bundle bundle = new Bundle();
        boolean isCmTicket = false;
        switch (ticketType) {
            case 1:
            case 2:
                break;
            case 4:
                isCmTicket = true;
                break;
            default:
                break;
        }
        bundle.putBoolean("is_cm_ticket", isCmTicket);
        AsyncServiceFactory.createAsyncService(HelpAsyncService.class,
                new AsyncServiceCallbackForView(listener,
                        TicketAnswerView.class, bundle)).viewTicket(ticketId, ticketType);
    }
}

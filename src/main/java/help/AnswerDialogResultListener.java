/*
 * Handles the answer dialog's buttons for a ticket. When button 111 is pressed, it reads the typed
 * answer from the dialog extras and rejects a missing or blank answer with a toast. Otherwise it
 * sends the answer with the ticket's subject, its parsed id and the view's cmTicket flag through
 * HelpAsyncService.
 */
package help;

import org.pelrirel.android.v6.mvc.view.AbstractView;

import android.os.Bundle;
import android.widget.Toast;

import app.help.TicketController;
import app.help.TicketDeleteCallback;
import toast.MessageToaster;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.help.ViewTicketEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;

public final class AnswerDialogResultListener implements MessageDialog.ButtonListener {
    public final TicketAnswerView outer;

    public AnswerDialogResultListener(TicketAnswerView outer) {
        this.outer = outer;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle extras, int buttonId) {
        // Only button id 111 leads to any action; every other button returns without doing
        // anything.
        if (buttonId == 111) {
            ViewTicketEntity.TicketData ticketData = ((ViewTicketEntity) AbstractView.getModel(outer))
                    .getTicketData();
            String answerMessage = extras.getString("answer_message");
            // Whitespace-only answers count as empty, so "  " trims to "" and shows the toast
            // instead of sending anything.
            if (answerMessage == null || answerMessage.trim().isEmpty()){
                MessageToaster.show(outer.getActivity(), R.string.help_cant_create_answer, Toast.LENGTH_LONG);
                return;
            }
            TicketController controller = (TicketController) AbstractView.getController(outer);
            String subject = ticketData.getSubject();
            // The ticket id arrives as a string; a null or non-numeric value makes parseInt throw
            // NumberFormatException before any request is made.
            int ticketId = Integer.parseInt(ticketData.getTicketId());
            // cmTicket is read from the view when the button is clicked, not when the dialog
            // opened.
            boolean cmTicket = outer.cmTicket;
            new Bundle().putBoolean("is_cm_ticket", true);
            AsyncServiceFactory.createAsyncService(HelpAsyncService.class,
                    new TicketDeleteCallback(controller, controller.listener))
                    .createAnswer(subject, answerMessage, ticketId, cmTicket);
        }
    }
}

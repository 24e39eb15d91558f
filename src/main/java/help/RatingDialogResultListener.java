/*
 * Handles the rating dialog's buttons for a ticket. On button 111 it sends the rating from the
 * dialog extras for the answer currently selected in the view. The ticket id and the view's
 * cmTicket flag go with it through HelpAsyncService.
 */
package help;

import org.pelrirel.android.v6.mvc.view.AbstractView;

import android.os.Bundle;

import app.help.TicketController;
import app.help.TicketStatusCallback;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.help.ViewTicketEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;

public final class RatingDialogResultListener implements MessageDialog.ButtonListener {
    public final TicketAnswerView outer;

    public RatingDialogResultListener(TicketAnswerView outer) {
        this.outer = outer;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle extras, int buttonId) {
        if (buttonId == 111) {
            ViewTicketEntity.TicketData ticketData = ((ViewTicketEntity) AbstractView.getModel(outer))
                    .getTicketData();
            TicketController controller = (TicketController) AbstractView.getController(outer);
            // selectedAnswer is whatever the view last stored there. answer_rating reads as 0 when
            // the extras do not contain it.
            int selectedAnswer = outer.selectedAnswer;
            int ratingValue = extras.getInt("answer_rating");
            // A null or non-numeric ticket id throws NumberFormatException before the request is
            // sent.
            int ticketId = Integer.parseInt(ticketData.getTicketId());
            boolean cmTicket = outer.cmTicket;
            new Bundle().putBoolean("is_cm_ticket", false);
            AsyncServiceFactory.createAsyncService(HelpAsyncService.class,
                    new TicketStatusCallback(controller, controller.listener))
                    .rateAnswer(selectedAnswer, ratingValue, ticketId, cmTicket);
        }
    }
}

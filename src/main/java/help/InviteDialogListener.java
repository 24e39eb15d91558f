/*
 * Handles the buttons of the invite dialog shown from TicketAnswerView. Only button id 2 acts: it
 * reads userId from the dialog data, sends an invite through ProfileAsyncService with a
 * TicketRefreshCallback, and dismisses the dialog. Any other button leaves the dialog open.
 */
package help;

import org.pelrirel.android.v6.mvc.view.AbstractView;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import app.help.TicketController;
import app.help.TicketRefreshCallback;

public final class InviteDialogListener implements MessageDialog.ButtonListener {
    public final TicketAnswerView fragment;

    public InviteDialogListener(TicketAnswerView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClicked(MessageDialog dialog, Bundle data, int buttonId) {
        if (buttonId == 2) {
            // Bundle.getInt returns 0 when "userId" is missing.
            int userId = data.getInt("userId");
            TicketController ticketController = (TicketController) AbstractView.getController(fragment);
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                    new TicketRefreshCallback(ticketController, ticketController.listener)).invite(userId);
            dialog.dismiss();
        }
    }
}

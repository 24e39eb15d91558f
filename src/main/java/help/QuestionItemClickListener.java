/*
 * Opens the ticket for a tapped list row through the owner's TicketController, after first
 * disabling the owner's root view.
 */
package help;

import android.view.View;
import android.widget.AdapterView;

import app.help.TicketController;

public final class QuestionItemClickListener implements AdapterView.OnItemClickListener {
	public final AskQuestionFragment2 owner;
	public QuestionItemClickListener(AskQuestionFragment2 owner) {
		this.owner = owner;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.disableRootView();
		TicketController contr = (TicketController) AskQuestionFragment2.controllerOf(owner);
		// The row id is narrowed from long to int and used as the ticket id. The value 4 is passed
		// unchanged as the second argument.
		contr.openTicket((int) id, 4);
	}
}

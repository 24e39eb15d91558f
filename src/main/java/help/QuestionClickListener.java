/*
 * Opens the tapped question in AskQuestionFragment2's list. It blocks the screen, then asks the
 * controller to open the ticket with mode 2, using the row id, which QuestionsAdapter.getItemId
 * takes from the ticket id.
 */
package help;

import android.view.View;
import android.widget.AdapterView;

import app.help.TicketController;

public final class QuestionClickListener implements AdapterView.OnItemClickListener {
    public final AskQuestionFragment2 fragment;

    public QuestionClickListener(AskQuestionFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.disableRootView();
        ((TicketController) AskQuestionFragment2.controllerOf(fragment)).openTicket((int) id, 2);
    }
}

/*
 * Click handler for the ticket answer button, built as AbstractView's SafeClickListener. It
 * switches the ticket view into cm-ticket mode, relabels the answer button and shows the footer.
 */
package help;

import android.view.View;

import app.help.TicketController;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.help.ViewTicketEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class AnswerButtonListener extends AbstractView<ViewTicketEntity, TicketController>.SafeClickListener {
    public final TicketAnswerView outer;

    public AnswerButtonListener (TicketAnswerView outer) {
        // A SafeClickListener is an inner class, so its superclass constructor must be bound to
        // the enclosing view instance.
        outer.super();
        this.outer = outer;
    }

    @Override
    public final void onClickAction(View v) {
        outer.cmTicketMode = true;
        outer.answerButton.setText(R.string.help_answer_button_text);
        outer.showFooter();
    }
}

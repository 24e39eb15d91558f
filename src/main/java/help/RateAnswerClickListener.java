/*
 * Switches TicketAnswerView into rating mode for one answer. It turns cmTicketMode off, relabels
 * the answer button for rating, shows the footer and stores the parsed answerId as selectedAnswer.
 */
package help;

import android.view.View;

import org.pelrirel.android.seasons.R;

public final class RateAnswerClickListener implements View.OnClickListener {
    public final TicketAnswerView fragment;
    public final String answerId;

    public RateAnswerClickListener(TicketAnswerView fragment, String answerId) {
        this.fragment = fragment;
        this.answerId = answerId;
    }

    @Override
    public void onClick(View view) {
        fragment.cmTicketMode = false;
        fragment.answerButton.setText(R.string.help_rate_answer_button_text);
        fragment.showFooter();
        fragment.selectedAnswer = Integer.parseInt(answerId);
    }
}

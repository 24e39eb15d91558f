/*
 * Shows one alliance poll after the player has voted. The header shows the question, and each list
 * row shows an answer's text, its percentage and its count. updateContent reads the question and
 * the vote type from the poll entity, loadItems hands the answers array to the base list, and
 * bindItem formats each row. bindItem picks the count label from the vote type stored earlier. If
 * rows are bound before updateContent sets voteMode, it is still 0 and the votes label is used.
 */
package app.alliance.polls;

import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsSinglePollLoadEntity;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.util.NumberUtils;

public class AlliancePollsCurrentFragment2 extends BaseListViewFragment {
    public TextView questionText;
    /**
     * Vote type copied from the poll in updateContent. A value of 1 selects the net-points label
     * and any other value selects the votes label.
     */
    public int voteMode;

    @Override
    public final int getItemLayoutId(int index) {
        // Every row uses the same voted layout whatever its index.
        return R.layout.list_item_alliance_polls_current_voted;
    }

    @Override
    public final void bindItem(View view, int index, Object item) {
        AlliancePollsSinglePollLoadEntity.AnswersItem answer = (AlliancePollsSinglePollLoadEntity.AnswersItem) item;

        // Use votes or net-points label depending on vote mode
        TextView subtext = (TextView) view.findViewById(R.id.answer_voters_count);
        Integer count = answer.getVoteCount();
        String num = NumberUtils.groupingFormat.format(count);
        // With voteMode 1 and a count of 40, the text is "(40 " followed by the net-points label
        // and ")".
        if (voteMode == 1) {
            subtext.setText("(" + num + " " + getString(R.string.alliance_polls_net_points) + ")");
        } else {
            subtext.setText("(" + num + " " + getString(R.string.alliance_polls_current_poll_item_votes) + ")");
        }

        ((TextView) view.findViewById(R.id.vote_percents)).setText(answer.getPercent() + "%");
        ((TextView) view.findViewById(R.id.answer_text)).setText(answer.getText());
    }

    @Override
    public final void updateContent() {
        super.updateContent();
        AlliancePollsSinglePollLoadEntity poll = (AlliancePollsSinglePollLoadEntity) model;
        String questionMessage = poll.getQuestion();
        questionText.setText(questionMessage);

        // Vote mode decides the label of the answer counts
        voteMode = (poll).getVoteType();
    }

    @Override
    public final Object[] loadItems() {
        AlliancePollsSinglePollLoadEntity poll = (AlliancePollsSinglePollLoadEntity) model;
        // Rows come straight from the poll's answers array, with no sorting or filtering here.
        return poll.getAnswers();
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.alliance_polls_title);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.component_alliance_polls_current_header;
    }

    @Override public final void initViews(View mainContentView) {
        super.initViews(mainContentView);
        questionText = (TextView) mainContentView.findViewById(R.id.question_text_v);
        // Set after super.initViews, so this value is the one left when setup finishes.
        itemsEnabled = false;
    }
}

/*
 * Binds ticket rows for AskQuestionFragment2's question list, filling in message, date, arrow and
 * replies count, without the player name field that PlayerQuestionsFragment sets. getItemId
 * returns the parsed ticket id, so QuestionClickListener receives the ticket id as the row id.
 */
package help;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapters.ItemsBaseAdapter;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.help.TicketEntity;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ViewUtils2;

public final class QuestionsAdapter extends ItemsBaseAdapter {

    public QuestionsAdapter(FragmentActivity activity) {
        super(activity, null);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.component_ask_friend_questions_list_item;
    }

    @Override
    public void bindView(View view, Object itemModel, int position, int viewType, ViewGroup container) {
        TicketEntity entity = (TicketEntity) itemModel;

        TextView questionTv = (TextView) ViewUtils2.findChildView(R.id.question, view);
        questionTv.setText(entity.getMessage());

        TextView dateTv = (TextView) ViewUtils2.findChildView(R.id.date, view);
        dateTv.setText(entity.getDate());

        ImageView arrowIv = (ImageView) ViewUtils2.findChildView(R.id.arrow, view);
        arrowIv.setVisibility(View.VISIBLE);

        TextView repliesTv = (TextView) ViewUtils2.findChildView(R.id.replies_count, view);
        // The replies format is read from the container's resources and filled in with the replies
        // count through LocaleManager.
        String repliesFormat = container.getResources().getString(R.string.help_replies_text);
        repliesTv.setText(LocaleManager.format(repliesFormat, entity.getRepliesCount()));
    }

    @Override
    public long getItemId(int position) {
        TicketEntity entity = (TicketEntity) getItem(position);
        // For example, a ticket id of "1234" gives row id 1234. A non-numeric id throws
        // NumberFormatException.
        return Long.parseLong(entity.getTickedId());
    }
}

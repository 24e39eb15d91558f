/*
 * Shows the asking player's questions as an endlessly paged list. updateContent seeds the tickets
 * list and pageNumber from the model. When scrolling stops at the last row, the next page is
 * requested. onHoldingResult appends that page, writes the merged array back into the model and
 * refreshes the rows. Paging stops once the last page is reported, and a tapped row opens its
 * ticket through the controller.
 */
package help;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.fragments.BaseListFragment;
import app.dialog3.MapHoldingsController;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.help.AskPlayerQuestionsEntity;
import org.pelrirel.android.v6.mvc.entity.help.TicketEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;
import app.help.TicketController;
import app.help.TicketReplyCallback;

public class PlayerQuestionsFragment extends BaseListFragment<AskPlayerQuestionsEntity, TicketController, TicketEntity> implements AbsListView.OnScrollListener, MapHoldingsController.HoldingResultListener {

    /**
     * Holds every page loaded so far; the model's ticket array is replaced with a copy of it after
     * each page.
     */
    public ArrayList<TicketEntity> tickets;
    /**
     * The item count last reported by onScroll. For a ListView this count includes header views,
     * as does getLastVisiblePosition, so the two compare consistently.
     */
    public int totalItemCount;
    /**
     * The last page requested. It is pre-incremented before each request.
     */
    public int pageNumber;
    /**
     * Set from each page result and cleared by updateContent.
     */
    private boolean lastPageLoaded;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.component_ask_friend_questions_list_item;
    }

    @Override
    public void bindItem(View container, int position, TicketEntity itemModel) {
        TicketEntity entity = itemModel;
        TextView questionTv = (TextView) container.findViewById(R.id.question);
        questionTv.setText(entity.getMessage());

        TextView dateTv = (TextView) container.findViewById(R.id.date);
        dateTv.setText(entity.getDate());

        ImageView arrowIv = (ImageView) container.findViewById(R.id.arrow);
        arrowIv.setVisibility(View.VISIBLE);

        TextView repliesTv = (TextView) container.findViewById(R.id.replies_count);
        String repliesFormat = resolveString(R.string.help_replies_text);
        repliesTv.setText(LocaleManager.format(repliesFormat, entity.getRepliesCount()));

        // The player name row is shown only for a non-null, non-empty name and hidden otherwise,
        // so recycled rows never keep an old name.
        String name = entity.getName();
        if (name != null && !name.isEmpty()) {
            TextView playerTv = (TextView) container.findViewById(R.id.player_name);
            playerTv.setVisibility(View.VISIBLE);
            playerTv.setText(name);
        } else {
            container.findViewById(R.id.player_name).setVisibility(View.GONE);
        }
    }

    @Override
    public void onHoldingResult(Bundle data, Object result) {
        // The result is cast without a check. lastPageLoaded is updated even when the page carries
        // no tickets.
        TicketEntity[] newTickets = ((AskPlayerQuestionsEntity) result).getTickets();
        lastPageLoaded = ((AskPlayerQuestionsEntity) result).isLastPage();
        if (newTickets != null) {
            tickets.addAll(Arrays.asList(newTickets));
            model.setTickets(tickets.toArray(new TicketEntity[tickets.size()]));
            refreshItems();
        }
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_base_listview;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Created here and filled by updateContent, so initViews must run before any content
        // update.
        tickets = new ArrayList<>();
        ViewGroup headerLayout = (ViewGroup) view.findViewById(R.id.listview_header);
        headerLayout.removeAllViews();
        // The header container is emptied first, so the questions header is its only child.
        headerView = (FrameLayout) getLayoutInflater(getArguments()).inflate(R.layout.help_questions_header, headerLayout);
        setDivider(getResources().getDrawable(R.drawable.divider_simple), 1);
        listView.setOnScrollListener(this);
        controller.updateListener = this;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Either the flag from the latest page or the model's own flag stops paging.
        boolean isLastPage = lastPageLoaded || model.isLastPage();
        if (scrollState == SCROLL_STATE_IDLE && !isLastPage) {
            // Load the next page once the end of the list is reached
            if (listView.getLastVisiblePosition() >= totalItemCount - 1) {
                TicketController ticketController = controller;
                // For example, a model at current page 1 leads to a request for page 2.
                int page = ++pageNumber;
                AsyncServiceFactory.createAsyncService(HelpAsyncService.class, new TicketReplyCallback(ticketController, ticketController.listener))
                        .loadAskPlayerTicketsList(page);
            }
        }
    }

    @Override
    public void onItemClicked(View view, int position, TicketEntity itemModel) {
        TicketEntity entity = itemModel;
        // The ticket id string must be numeric, or parseInt throws NumberFormatException.
        int ticketId = Integer.parseInt(entity.getTickedId());
        // Opens the ticket with mode 1, whereas QuestionClickListener opens its tickets with 2.
        controller.openTicket(ticketId, 1);
    }

    @Override
    public TicketEntity[] loadItems() {
        return model.getTickets();
    }

    @Override
    public void updateContent() {
        super.updateContent();
        tickets.clear();
        lastPageLoaded = false;
        TicketEntity[] newTickets = model.getTickets();
        if (newTickets != null) {
            Collections.addAll(tickets, newTickets);
        }
        pageNumber = model.getCurrentPage();
    }
}

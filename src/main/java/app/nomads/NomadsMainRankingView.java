/*
 * Displays a paged nomad ranking in a RecyclerView and keeps a contiguous window of loaded pages,
 * tracked by firstPage and lastPage. Pages are requested through the controller's
 * loadMainRanking2. Scrolling near either end asks for the neighbouring page with a "load_next" or
 * "load_previous" flag, and onHoldingResult reads those flags from resultData to append, prepend
 * or replace the adapter's rows. loadingMore is set before a request and cleared when a ranking
 * result arrives, so scrolling does not start a second page load while one is pending. Tapping a
 * player name starts openPlayer on a ranking service, and a RankingPlayersDialogEntity result
 * opens a player dialog.
 */
package app.nomads;

import app.ui.helpers.AppHelper;

import app.service.results.ControllerProvider;

import app.task.AppUtils;

import app.dialog3.MapHoldingsController;


import ranking2.RankingPlayerDialog;

import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import app.map.search.PlayerSearchFragment;

import app.nomads2.NomadsRankingController;
import app.nomads2.NomadsUserRankingCallback;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.Format;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsMainRankingEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;
import org.pelrirel.android.v6.util.ViewUtils2;

public class NomadsMainRankingView extends AbstractView<NomadsMainRankingEntity, NomadsRankingController>
        implements View.OnClickListener, MapHoldingsController.HoldingResultListener {

    public RecyclerView rankingList;
    public TextView emptyView;
    public View infoButton;

    public RankingAdapter adapter;
    /**
     * Lowest and highest page numbers whose rows are in the adapter. A full load resets both to
     * the current page, and each prepended or appended page then moves one of them by one.
     */
    public int firstPage;
    public int lastPage;
    /**
     * True while a page request is pending. The scroll listener checks it so it never issues a
     * second request, and onHoldingResult clears it.
     */
    public boolean loadingMore;
    /**
     * Whether a page exists after lastPage; it gates loading more rows at the bottom.
     */
    private boolean lastPageHasNext;

    public NomadsMainRankingView() {
        // Footer layout that updateContent shows only when the ranking has rows.
        baseFooterLayout = R.layout.league_ranking_footer;
    }

    /**
     * Static accessor that lets NomadsRankingInviteListener reach this view's controller.
     */
    public static Controller getControllerForInvite(NomadsMainRankingView view) {
        return view.controller;
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.nomads_main_ranking_layout;
    }

    @Override
    public final void initViews(View view) {
        // Points the controller back at this view before any load is started from the buttons or
        // by scrolling.
        controller.view = this;
        emptyView = view.findViewById(R.id.empty);
        rankingList = view.findViewById(R.id.rankings_list);
        rankingList.setLayoutManager(new WrapContentLinearLayoutManager(view.getContext()));
        // Loads the adjacent page when the user scrolls close to either end of the list
        rankingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = recyclerView.getAdapter().getItemCount();
                // Near-bottom test: with 100 rows, it fires once row 96 or a later row is fully
                // visible while scrolling down (dy > 0).
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= itemCount - 4 && dy > 0) {
                    if (lastPageHasNext && !loadingMore
                            && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        loadingMore = true;
                        Bundle args = android.support.v4.media.SharedHelpers.booleanBundle("load_next", true);
                        // Requests the page after lastPage. lastPage itself only advances when
                        // that result is appended.
                        controller.loadMainRanking2(lastPage + 1, args);
                    }
                } else if (layoutManager.findFirstCompletelyVisibleItemPosition() <= 4 && dy < 0) {
                    // Page 1 is the top of the ranking, so no page exists before it.
                    if (firstPage > 1 && !loadingMore
                            && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        loadingMore = true;
                        Bundle args = android.support.v4.media.SharedHelpers.booleanBundle("load_previous", true);
                        controller.loadMainRanking2(firstPage - 1, args);
                    }
                }
            }
        });
        adapter = new RankingAdapter(this);
        rankingList.setAdapter(adapter);

        IOButton topBtn = view.findViewById(R.id.top);
        topBtn.setOnClickListener(this);
        IOButton rankBtn = view.findViewById(R.id.rank);
        rankBtn.setOnClickListener(this);
        IOButton searchBtn = view.findViewById(R.id.search);
        searchBtn.setOnClickListener(this);
        // The first column shows its tooltip through the view's own showTooltip with the military
        // rank text, while the other columns use the separate listener classes.
        view.findViewById(R.id.ranking_first_column).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTooltip(v, getString(R.string.profile_military_rank));
            }
        });
        view.findViewById(R.id.ranking_second_column).setOnClickListener(new NameColumnClickListener());
        view.findViewById(R.id.ranking_third_column).setOnClickListener(new LivesColumnClickListener());
        view.findViewById(R.id.ranking_fourth_column).setOnClickListener(new PointsColumnClickListener());
        infoButton = view.findViewById(R.id.info_btn);
        infoButton.setOnClickListener(this);
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.nomad_main_ranking);
    }

    @Override
    public final void updateContent() {
        // A fresh model means a single loaded page, so the window collapses to that page.
        lastPage = firstPage = model.getCurrentPage();
        lastPageHasNext = model.isHasNext();
        ArrayList<NomadsMainRankingEntity.Ranking> rankings = model.getList();
        // A null or empty list shows the empty view and hides both the list and the footer.
        if (rankings == null || rankings.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            rankingList.setVisibility(View.GONE);
            hideFooter();
        } else {
            showFooter();
            emptyView.setVisibility(View.GONE);
            rankingList.setVisibility(View.VISIBLE);
        }
        RankingAdapter adapter = this.adapter;
        // The row with this user id gets the highlight background in onBindViewHolder.
        adapter.highlightedId = model.getUserId();
        adapter.rankings = rankings;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onHoldingResult(Bundle resultData, Object result) {
        // Re-enables the input that onClick disabled before its request; this happens for every
        // result type.
        enableLayout();
        hideContent();
        onLanguageChanged();
        BaseEntity entity = (BaseEntity) result;
        handleEntityMessages(entity);
        // A blocking message aborts handling. Clearing loadingMore for ranking results lets a
        // later scroll retry the same page.
        if (AbstractView.hasBlockingMessage(entity)) {
            if (result instanceof NomadsMainRankingEntity) {
                loadingMore = false;
            }
            return;
        }
        if (result instanceof NomadsMainRankingEntity && adapter != null) {
            NomadsMainRankingEntity anotherEntity = (NomadsMainRankingEntity) result;
            // Rows are copied into a new list so the adapter does not hold the entity's own list;
            // a null list becomes empty.
            ArrayList<NomadsMainRankingEntity.Ranking> rankings = new ArrayList<>();
            if (anotherEntity.getList() != null) {
                rankings.addAll(anotherEntity.getList());
            }
            if (resultData != null && resultData.getBoolean("load_next", false)) {
                model = anotherEntity;
                RankingAdapter adapter = this.adapter;
                if (adapter.rankings == null) {
                    adapter.rankings = new ArrayList<>();
                }
                adapter.rankings.addAll(rankings);
                // The start index is the old size: 50 rows plus a 25-row page gives size 75, so 25
                // items are inserted at 50.
                adapter.notifyItemRangeInserted(adapter.rankings.size() - rankings.size(), rankings.size());
                // This assumes the result is the page right after lastPage, as the scroll listener
                // requested.
                lastPage++;
                lastPageHasNext = anotherEntity.isHasNext();
            } else if (resultData != null && resultData.getBoolean("load_previous", false)) {
                model = anotherEntity;
                RankingAdapter adapter = this.adapter;
                if (adapter.rankings == null) {
                    adapter.rankings = new ArrayList<>();
                }
                adapter.rankings.addAll(0, rankings);
                // Prepended rows shift every existing row down by rankings.size() positions.
                adapter.notifyItemRangeInserted(0, rankings.size());
                firstPage--;
            } else {
                // With no flag (Top, Rank, or null resultData), all rows are replaced and the page
                // window resets to the returned page.
                model = anotherEntity;
                lastPage = firstPage = anotherEntity.getCurrentPage();
                lastPageHasNext = anotherEntity.isHasNext();
                int userId = model.getUserId();
                RankingAdapter adapter = this.adapter;
                adapter.highlightedId = userId;
                adapter.rankings = rankings;
                adapter.notifyDataSetChanged();
                // The list starts at the top; the user's row, if present, is then scrolled into
                // view after layout.
                rankingList.scrollToPosition(0);
                RankingAdapter currentAdapter = this.adapter;
                if (currentAdapter != null && model != null) {
                    ArrayList<NomadsMainRankingEntity.Ranking> currentRankings = currentAdapter.rankings;
                    int position = -1;
                    if (currentRankings != null) {
                        // Finds the first row whose userId matches the model's userId. position
                        // stays -1 if the user is not on this page.
                        for (int i = 0; i < currentRankings.size(); i++) {
                            if (currentRankings.get(i).getUserId() == model.getUserId()) {
                                position = i;
                                break;
                            }
                        }
                    }
                    if (position != -1) {
                        // Deferred until the list has a size, because the callback reads the
                        // laid-out visible range.
                        ViewUtils2.runWhenLaidOut(rankingList, new ScrollToRankingPositionCallback(this, position));
                    }
                }
            }
            enableLayout();
            loadingMore = false;
        } else if (result instanceof RankingPlayersDialogEntity) {
            // This local shadows the model field, which keeps holding the ranking entity.
            RankingPlayersDialogEntity model = (RankingPlayersDialogEntity) result;
            ControllerProvider controllerProvider = AppUtils.newHelperFor(RankingPlayerDialog.class);
            controllerProvider.listener = (Controller.ControllerCallbacks) getActivity();
            RankingPlayerDialog dialog =
                    DialogFactory.instantiateWithData(RankingPlayerDialog.class, model, controllerProvider, resultData, null);
            // Dismissing the dialog hides this view's content, and the dialog's buttons go to the
            // invite listener.
            dialog.addDismissListener(new NomadsRankingDismissListener(this));
            dialog.callback = new NomadsRankingInviteListener(this);
            dialog.show(getDialogFragmentManager(), "playerDialog");
        }

        // Runs for every non-blocking result, so the empty view matches the adapter after appends,
        // prepends and the player dialog path.
        if (adapter != null && emptyView != null) {
            int visibility = adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE;
            emptyView.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void onClick(View view) {
        // Name views carry the player's userId as an Integer tag, set in onBindViewHolder.
        if (view.getId() == R.id.player_name) {
            int userId = (Integer) view.getTag();
            // Input stays disabled until onHoldingResult calls enableLayout.
            disableLayout();
            NomadsRankingController controller = this.controller;
            RankingAsyncService asyncService =
                    AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                            new NomadsUserRankingCallback(controller, controller.listener, userId));
            asyncService.openPlayer(userId);
        } else if (view.getId() == R.id.top) {
            disableLayout();
            // Top and Rank pass null args, so their result takes the full-replace branch; Top
            // always loads page 1.
            loadingMore = true;
            this.controller.loadMainRanking2(1, null);
        } else if (view.getId() == R.id.rank) {
            disableLayout();
            loadingMore = true;
            // Jumps to the page that holds the current user, as the model reports it.
            this.controller.loadMainRanking2(model.getMyPage(), null);
        } else if (view.getId() == R.id.search) {
            BaseController controller = (NomadsRankingController) this.controller;
            Bundle bundle = new Bundle();
            bundle.putInt("arg_from", 8);
            NavigationRequest request = new NavigationRequest<>(PlayerSearchFragment.class, null, bundle);
            controller.listener.onNavigate(request);
        } else if (view.getId() == R.id.info_btn) {
            // Shows the model's description in a generic info dialog.
            DialogFactory.createWithIcon(R.drawable.img_system_messages_neutral,
                    getString(R.string.dialog_title_default), model.getDescription()).show(getFragmentManager(), "Info");
        }
    }

    /**
     * Looks up the five row text views once per row view, so binding does not search the layout
     * again.
     */
    public static final class RankingViewHolder extends RecyclerView.ViewHolder {
        public final TextView positionView;
        public final TextView levelView;
        public final TextView nameView;
        public final TextView livesView;
        public final TextView pointsView;

        public RankingViewHolder(View itemView) {
            super(itemView);
            positionView = itemView.findViewById(R.id.position);
            levelView = itemView.findViewById(R.id.player_level);
            nameView = itemView.findViewById(R.id.player_name);
            livesView = itemView.findViewById(R.id.lives);
            pointsView = itemView.findViewById(R.id.points);
        }
    }

    /**
     * Rows live in a public list that NomadsMainRankingView replaces or mutates directly before
     * notifying. The click listener is attached to each name view.
     */
    public static final class RankingAdapter extends RecyclerView.Adapter {
        public final View.OnClickListener clickListener;
        public ArrayList<NomadsMainRankingEntity.Ranking> rankings;
        public int highlightedId;

        public RankingAdapter(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            // A null list counts as no rows.
            return rankings == null ? 0 : rankings.size();
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RankingViewHolder viewHolder = (RankingViewHolder) holder;
            // Zebra striping: even positions are dark and odd ones light, so row 0 is dark and row
            // 1 is light.
            if (position % 2 == 0) {
                androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingDarkBackground, viewHolder.itemView);
            } else {
                androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingLigthBackground, viewHolder.itemView);
            }
            NomadsMainRankingEntity.Ranking rankig = rankings.get(position);
            int userId = rankig.getUserId();
            // Overrides the stripe for a row whose userId matches the user singleton's authVersion
            // or highlightedId.
            if (userId == UserSingleton.getInstance().authVersion || userId == highlightedId) {
                androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingCurrentUserBackground, viewHolder.itemView);
            }
            Format format = NumberUtils.defaultFormat;
            viewHolder.positionView.setText(format.format(rankig.getPosition()));
            String level = format.format(Integer.valueOf(rankig.getIoLevel()));
            viewHolder.levelView.setText(level);
            String playerName = rankig.getUserName();
            viewHolder.nameView.setText(playerName);
            // onClick reads this tag to know which player was tapped.
            viewHolder.nameView.setTag(Integer.valueOf(userId));
            ViewUtils.makeClickable(viewHolder.itemView.getContext(), viewHolder.nameView, clickListener, true);
            String lives = format.format(Integer.valueOf(rankig.getLives()));
            viewHolder.livesView.setText(lives);
            String points = format.format(Long.valueOf(rankig.getPoints()));
            viewHolder.pointsView.setText(points);
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = AppHelper.inflateView(parent, R.layout.nomads_main_ranking_item, parent, false);
            return new RankingViewHolder(view);
        }
    }
}

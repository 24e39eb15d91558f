/*
 * Shows one nomad special ranking as a list of players that pages both ways. initViews wires the
 * RecyclerView and registers the fragment as the controller's update listener. A scroll listener
 * asks the controller for the page after lastPage or before firstPage, putting load_next or
 * load_previous in the bundle. onHoldingResult appends or prepends flagged pages and widens the
 * page window; an unflagged ranking result replaces the list and scrolls to the player's row, and
 * a players-dialog entity opens RankingPlayerDialog. loadingMore is the shared guard for page
 * requests: it is set before each request and cleared when a ranking result or blocking message
 * arrives.
 */
package app.nomads;

import app.service.results.ControllerProvider;
import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;
import app.map.search.PlayerSearchFragment;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.nomads2.NomadsSpecialRankingController;
import app.nomads2.NomadsUserCallback;
import app.fragments.BaseFragment;
import app.task.AppUtils;
import app.ui.helpers.AppHelper;
import ranking2.RankingPlayerDialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.text.Format;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsSpecialRankingEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;
import org.pelrirel.android.v6.util.ViewUtils2;

public class NomadsRankingFragment extends
        BaseFragment<NomadsSpecialRankingEntity, NomadsSpecialRankingController>
        implements MapHoldingsController.HoldingResultListener, View.OnClickListener {

    public RecyclerView rankingList;
    public RankingAdapter adapter;
    public TextView emptyView;

    /**
     * Selects the title in initViews and is passed to every loadSpecialRanking2 call. It must be
     * non-null before initViews runs, because a switch on a null String throws
     * NullPointerException.
     */
    public String rankingType;

    /**
     * True while a page request is outstanding. Both scroll directions check it, so fast scrolling
     * cannot queue duplicate requests for the same page.
     */
    public boolean loadingMore;
    /**
     * firstPage and lastPage bound the contiguous range of pages now held by the adapter. Both are
     * reset to the entity's current page on a full load, and they move by one as pages are
     * prepended or appended.
     */
    public int firstPage;
    public int lastPage;

    public int rankOffset;

    public NomadsRankingFragment() {
        baseFooterLayout = R.layout.league_ranking_footer;
    }

    /**
     * These static accessors give the anonymous scroll listener and the separate listener classes
     * in this package the fragment's model and controller.
     */
    public static Serializable getModel(NomadsRankingFragment fragment) {
        return fragment.model;
    }

    public static Controller getControllerForNext(NomadsRankingFragment fragment) {
        return fragment.controller;
    }

    public static Controller getControllerForPrevious(NomadsRankingFragment fragment) {
        return fragment.controller;
    }

    public static Controller getControllerForInvite(NomadsRankingFragment fragment) {
        return fragment.controller;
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
    public final void initViews(View view) {
        // Registering here lets this fragment's onHoldingResult handle the controller's results,
        // including the paged loads started below.
        controller.updateListener = this;

        emptyView = (TextView) view.findViewById(R.id.empty);
        rankingList = (RecyclerView) view.findViewById(R.id.rankings_list);
        rankingList.setLayoutManager(new WrapContentLinearLayoutManager(view.getContext()));
        rankingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // With 50 rows, scrolling down while row 46 or later is the last fully visible one
                // (46 >= 50 - 4) triggers the next page, so it loads before the end is reached.
                int visibleThreshold = 4;
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = lm.findLastCompletelyVisibleItemPosition();
                Bundle bundle;
                if ((lastVisibleItem >= totalItemCount - visibleThreshold) && dy > 0) {
                    NomadsSpecialRankingEntity rankingEntity =
                            (NomadsSpecialRankingEntity) getModel(NomadsRankingFragment.this);
                    // Loads start only when the model reports a next page, no load is in flight
                    // and the list is being scrolled, not while it is idle.
                    if (rankingEntity.isHasNext() && !loadingMore
                            && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        loadingMore = true;
                        // The load_next flag tells onHoldingResult to append the result and
                        // advance lastPage.
                        bundle = android.support.v4.media.SharedHelpers.booleanBundle("load_next", true);
                        ((NomadsSpecialRankingController) getControllerForNext(NomadsRankingFragment.this))
                                .loadSpecialRanking2(lastPage + 1, rankingType, bundle);
                    }
                } else if (lm.findFirstCompletelyVisibleItemPosition() <= visibleThreshold
                        && dy < 0) {
                    //no earlier page to load
                    if (firstPage <= 1) {
                        return;
                    }
                    // Mirrors the forward case: scrolling up with one of the first five rows
                    // (index 4 or less) fully visible requests the page before firstPage, flagged
                    // load_previous so the result is prepended.
                    if (!loadingMore && recyclerView.getScrollState() !=
                            RecyclerView.SCROLL_STATE_IDLE) {
                        loadingMore = true;
                        bundle = android.support.v4.media.SharedHelpers.booleanBundle("load_previous", true);
                        ((NomadsSpecialRankingController) getControllerForPrevious(NomadsRankingFragment.this))
                                .loadSpecialRanking2(firstPage - 1, rankingType, bundle);
                    }
                }
            }
        });
        adapter = new RankingAdapter(this);
        rankingList.setAdapter(adapter);

        ((IOButton) view.findViewById(R.id.top)).setOnClickListener(this);
        ((IOButton) view.findViewById(R.id.rank)).setOnClickListener(this);
        ((IOButton) view.findViewById(R.id.search)).setOnClickListener(this);

        view.findViewById(R.id.ranking_first_column).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                showTooltip(v, getString(R.string.profile_military_rank));
            }
        });
        view.findViewById(R.id.ranking_second_column).setOnClickListener(
                new NameColumnClickListener());
        view.findViewById(R.id.ranking_third_column).setOnClickListener(
                new LivesColumnClickListener());
        view.findViewById(R.id.ranking_fourth_column).setOnClickListener(
                new PointsColumnClickListener());
        view.findViewById(R.id.info_btn).setOnClickListener(this);

        TextView titleText = (TextView) view.findViewById(R.id.inner_title);
        // Any value other than strategist or defender falls back to the plunderer title.
        switch (rankingType) {
            case "strategist":
                titleText.setText(R.string.nomad_special_strategist);
                break;
            case "defender":
                titleText.setText(R.string.nomad_special_defender);
                break;
            default:
                titleText.setText(R.string.nomad_special_plunderer);
                break;
        }
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.nomads_main_ranking_layout;
    }

    @Override
    public final void onHoldingResult(Bundle arguments, Object data) {
        // Each result first restores the layout and applies the entity's messages. A blocking
        // message stops here and only clears loadingMore, so a later scroll can retry the request.
        enableLayout();
        hideContent();
        onLanguageChanged();
        BaseEntity entity = (BaseEntity) data;
        handleEntityMessages(entity);
        if (AbstractView.hasBlockingMessage(entity)) {
            loadingMore = false;
            return;
        }
        if (data instanceof NomadsSpecialRankingEntity && adapter != null) {
            NomadsSpecialRankingEntity rankingEntity = (NomadsSpecialRankingEntity) data;
            // Copying into a fresh list turns a null page list into an empty one, so the insert
            // counts below are never computed on null.
            ArrayList<NomadsSpecialRankingEntity.Ranking> rankingArrayList =
                    new ArrayList<>();
            if (rankingEntity.getList() != null) {
                rankingArrayList.addAll(rankingEntity.getList());
            }

            if (arguments != null && arguments.getBoolean("load_next", false)) {
                model = rankingEntity;
                RankingAdapter rankingAdapter = adapter;
                if (rankingAdapter.rankings == null) {
                    rankingAdapter.rankings = new ArrayList<>();
                }
                // Appended rows start at the old end. With 50 rows and a 25-row page, the size
                // becomes 75 and the insertion is reported at 50 for 25 items.
                rankingAdapter.rankings.addAll(rankingArrayList);
                rankingAdapter.notifyItemRangeInserted(
                        rankingAdapter.rankings.size() - rankingArrayList.size(), rankingArrayList.size());
                // lastPage advances by one on each appended result, on the assumption that the
                // result is the page after the current window.
                lastPage++;
            } else if (arguments != null && arguments.getBoolean("load_previous",
                    false)) {
                model = rankingEntity;
                RankingAdapter rankingAdapter = adapter;
                if (rankingAdapter.rankings == null) {
                    rankingAdapter.rankings = new ArrayList<>();
                }
                // Prepending at index 0 shifts every existing row, so the whole new range is
                // reported as inserted at 0.
                rankingAdapter.rankings.addAll(0, rankingArrayList);
                rankingAdapter.notifyItemRangeInserted(0, rankingArrayList.size());
                firstPage--;
            } else {
                // An unflagged result is a fresh load, for example from the top or rank buttons.
                // It resets the page window to this page and replaces the adapter list rather than
                // merging into it.
                model = rankingEntity;
                firstPage = rankingEntity.getCurrentPage();
                lastPage = firstPage;
                int userId = model.getUserId();
                RankingAdapter rankingAdapter = adapter;
                rankingAdapter.currentPlayerId = userId;
                rankingAdapter.rankings = rankingArrayList;
                rankingAdapter.notifyDataSetChanged();
                // The list is first reset to the top, then the player's row is located so the view
                // can be scrolled to it.
                rankingList.scrollToPosition(0);
                RankingAdapter currentAdapter = adapter;
                if (currentAdapter != null && model != null) {
                    ArrayList<NomadsSpecialRankingEntity.Ranking> rankings = currentAdapter.rankings;
                    int rank = -1;
                    if (rankings != null) {
                        // The linear search keeps the first row whose user id matches. rank stays
                        // -1 when the player is not on this page, and then no scroll is scheduled.
                        for (int i = 0; i < rankings.size(); i++) {
                            if (rankings.get(i).getUserId() == model.getUserId()) {
                                rank = i;
                                break;
                            }
                        }
                    }
                    if (rank != -1) {
                        // The scroll waits until the list has a size, so that RankScrollListener
                        // can read the visible range.
                        ViewUtils2.runWhenLaidOut(rankingList, new RankScrollListener(this, rank));
                    }
                }
            }

            enableLayout();
            loadingMore = false;
        } else if (data instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity rankingPlayersDialogEntity = (RankingPlayersDialogEntity) data;
            ControllerProvider dialogController =
                    AppUtils.newHelperFor(RankingPlayerDialog.class);
            // The hosting activity must implement Controller.ControllerCallbacks, or this cast
            // throws ClassCastException.
            dialogController.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase dialog = DialogFactory.instantiateWithData(RankingPlayerDialog.class,
                    rankingPlayersDialogEntity, dialogController,
                    arguments, null);
            // Dismissing the dialog calls back into the fragment, and its invite button is handled
            // by PlayerInviteListener.
            dialog.addDismissListener(new PlayerDialogDismissListener(this));
            dialog.callback = new PlayerInviteListener(this);
            dialog.show(getDialogFragmentManager(), "playerDialog");
        }
        // The empty view follows the adapter count after every result, including blocked and
        // dialog results.
        if (adapter != null && emptyView != null) {
            emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void updateContent() {
        // Rebuilds the list from the current model: the page window collapses to a single page and
        // the footer is shown only when there are rows.
        firstPage = model.getCurrentPage();
        lastPage = firstPage;
        ArrayList<NomadsSpecialRankingEntity.Ranking> list = model.getList();
        if (list != null && list.size() != 0) {
            showFooter();
            emptyView.setVisibility(View.GONE);
            rankingList.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            rankingList.setVisibility(View.GONE);
            hideFooter();
        }
        RankingAdapter rankingAdapter = adapter;
        rankingAdapter.currentPlayerId = model.getUserId();
        // The model's list is assigned directly, without a copy, so a later load_next or
        // load_previous result adds to this list.
        rankingAdapter.rankings = list;
        rankingAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.player_name) {
            // The tag is the user id that onBindViewHolder stores on each name view. Any other
            // view with this id must carry an Integer tag, or the unboxing fails.
            int userId = (Integer) v.getTag();
            disableLayout();
            NomadsSpecialRankingController controller = this.controller;
            NomadsUserCallback c = new NomadsUserCallback(controller, controller.listener, userId);
            RankingAsyncService service =
                    AsyncServiceFactory.createAsyncService(RankingAsyncService.class, c);
            service.openPlayer(userId);
        } else if (v.getId() == R.id.top) {
            disableLayout();
            // The top and rank buttons pass no bundle, so onHoldingResult treats their result as a
            // fresh load. Setting loadingMore first stops scroll loads from running at the same
            // time.
            loadingMore = true;
            controller.loadSpecialRanking2(1, rankingType, null);
        } else if (v.getId() == R.id.rank) {
            disableLayout();
            loadingMore = true;
            controller.loadSpecialRanking2(model.getMyPage(), rankingType, null);
        } else if (v.getId() == R.id.search) {
            NomadsSpecialRankingController controller =
                    this.controller;
            Bundle bundle = new Bundle();
            bundle.putInt("arg_from", 8);
            NavigationRequest request = new NavigationRequest<>(PlayerSearchFragment.class, null, bundle);
            controller.listener.onNavigate(request);
        } else if (v.getId() == R.id.info_btn) {
            // Shows the model's description text in a generic info dialog.
            String description = model.getDescription();
            DialogFactory.createWithIcon(R.drawable.img_system_messages_neutral,
                    getString(R.string.dialog_title_default), description)
                    .show(getFragmentManager(), "Info");
        }
    }

    /**
     * The adapter is filled by the fragment, which assigns rankings and currentPlayerId directly.
     * Clicks on a row's name go to the listener passed in, which is the fragment.
     */
    public static final class RankingAdapter
            extends RecyclerView.Adapter {

        public ArrayList<NomadsSpecialRankingEntity.Ranking> rankings;
        public int currentPlayerId;
        public final View.OnClickListener clickListener;

        public RankingAdapter(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            // A null list counts as empty, so the adapter can be attached before any data arrives.
            if (rankings == null) {
                return 0;
            }
            return rankings.size();
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RankingViewHolder vh = (RankingViewHolder) holder;
            // Even rows get the dark background and odd rows the light one. The current-user check
            // below runs afterwards, so its colour overrides the stripe.
            if (position % 2 == 0) {
                androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingDarkBackground, vh.itemView);
            } else {
                androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingLigthBackground, vh.itemView);
            }

            NomadsSpecialRankingEntity.Ranking ranking = rankings.get(position);
            int rankingUserId = ranking.getUserId();
            int authId = UserSingleton.getInstance().authVersion;
            // A row is highlighted when its user id matches either UserSingleton's authVersion or
            // the user id from the model.
            if (rankingUserId == authId || rankingUserId == currentPlayerId) {
                androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingCurrentUserBackground, vh.itemView);
            }
            // Every number is rendered with NumberUtils.groupingFormat.
            Format format = NumberUtils.groupingFormat;
            vh.positionView.setText(format.format(ranking.getPosition()));
            String level = format.format(ranking.getIoLevel());
            vh.levelView.setText(level);
            String userName = ranking.getUserName();
            vh.nameView.setText(userName);
            // The id stored as the tag is read back in onClick to open the player.
            vh.nameView.setTag(rankingUserId);
            ViewUtils.makeClickable(vh.itemView.getContext(), vh.nameView, clickListener, true);
            String lives = format.format(ranking.getLives());
            vh.livesView.setText(lives);
            String points = format.format(ranking.getPoints());
            vh.pointsView.setText(points);
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                int viewType) {
            View itemView = AppHelper.inflateView(parent, R.layout.nomads_main_ranking_item, parent, false);
            return new RankingViewHolder(itemView);
        }
    }

    /**
     * Holds the five text views of a row, found once when the row is inflated.
     */
    public static final class RankingViewHolder
            extends RecyclerView.ViewHolder {

        public final TextView positionView;
        public final TextView levelView;
        public final TextView nameView;
        public final TextView livesView;
        public final TextView pointsView;

        public RankingViewHolder(View itemView) {
            super(itemView);
            positionView = (TextView) itemView.findViewById(R.id.position);
            levelView = (TextView) itemView.findViewById(R.id.player_level);
            nameView = (TextView) itemView.findViewById(R.id.player_name);
            livesView = (TextView) itemView.findViewById(R.id.lives);
            pointsView = (TextView) itemView.findViewById(R.id.points);
        }
    }
}

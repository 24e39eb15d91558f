/*
 * Tournament tab that shows the tournament's title card, a countdown, an optional inactive
 * message, the ranking list, and a footer with a claim button and an update message. initViews
 * finds the views, builds the countdown, reads the claim permission from a parent
 * TournamentFragment and wires the claim click. updateContent then rebinds everything from the
 * model on each update. Header taps show tooltips, and taps on player names request that player's
 * data. onHoldingResult takes the result, either opening a player dialog that can send invites or
 * refreshing after a request result.
 */
package app.tournament;

import app.mvc.controller.Controller;
import app.service.results.ControllerProvider;
import app.dialog.LoadingDialogBase;
import app.fragments.BaseFragment;
import app.dialog3.MapHoldingsController;
import ranking2.RankingPlayerDialog;
import ui.countdown.CountdownTimer;
import app.tournaments.ListenerCallback;
import app.tournaments.TournamentsBaseHolder;
import app.tournaments.UserIdCallback;
import app.task.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentRankingEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.service.tournaments.TournamentsService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

public class TournamentRankingFragment extends BaseFragment<TournamentRankingEntity, TournamentsBaseHolder> implements CountdownTimer.CountdownListener, View.OnClickListener, MapHoldingsController.HoldingResultListener {

    public View titleGroup;
    public TextView timerView;
    /**
     * Created in initViews and cancelled and cleared in onDestroyView; each updateContent replaces
     * the task keyed by the timer view's id.
     */
    public CountdownTimer countdown;
    public View errorGroup;
    public TextView errorMessage;
    public RecyclerView recycler;
    public TextView updateMessage;
    public IOButton claimButton;

    /**
     * Copied from the parent TournamentFragment's canClaim in initViews and false for any other
     * parent or none; it picks the claim button's label once the tournament is finished.
     */
    public boolean parentFlag;

    public TournamentRankingFragment() {
        // Chooses the footer layout for this tab through the base fragment's baseFooterLayout
        // field.
        this.baseFooterLayout = R.layout.tournament_ranking_footer;
    }

    /**
     * Gives InviteDialogListener the fragment's controller; that caller casts it back to
     * TournamentsBaseHolder.
     */
    public static Controller getControllerForInvite(TournamentRankingFragment fragment) {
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
    public final void initViews(View rootView) {
        // The footer starts hidden; updateContent shows it only when the claim button or the
        // update message is visible.
        hideFooter();
        controller.fragment = this;
        titleGroup = rootView.findViewById(R.id.tournament_title_group);
        timerView = rootView.findViewById(R.id.timer);
        countdown = new CountdownTimer(this);
        countdown.compensationEnabled = false;
        errorGroup = rootView.findViewById(R.id.error_group);
        errorMessage = rootView.findViewById(R.id.error_message);
        // All three column headers share this fragment's onClick, which shows a tooltip naming the
        // column.
        ImageView firstColumnTitle = rootView.findViewById(R.id.ranking_first_column_title);
        firstColumnTitle.setOnClickListener(this);
        ImageView secondColumnTitle = rootView.findViewById(R.id.ranking_second_column_title);
        secondColumnTitle.setOnClickListener(this);
        ImageView thirdColumnTitle = rootView.findViewById(R.id.ranking_third_column_title);
        thirdColumnTitle.setOnClickListener(this);
        recycler = rootView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        updateMessage = rootView.findViewById(R.id.update_message);
        claimButton = rootView.findViewById(R.id.claim_btn);
        claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                disableRootView();
                disableLayout();
                TournamentsBaseHolder controller = TournamentRankingFragment.this.controller;
                int tournamentId = model.getTournament().getId();
                String token = model.getTournament().getToken();

                AsyncServiceFactory.createAsyncService(TournamentsService.class, new ListenerCallback(controller, controller.listener))
                        .claimTournament(tournamentId, token);
            }
        });
        Fragment fragment = getParentFragment();
        // parentFlag keeps its default false unless the parent is a TournamentFragment.
        if(fragment != null && fragment instanceof TournamentFragment) {
            parentFlag = ((TournamentFragment) fragment).canClaim;
        }


    }

    @Override
    public final void updateContent() {
        TournamentsEntity.Tournament tournament = model.getTournament();
        TournamentCardBinder.bindTournament(titleGroup, tournament);
        // Removes any earlier task for this timer view before scheduling a new one, so repeated
        // updates do not stack timers. Time left is in seconds and becomes milliseconds, e.g. 90
        // becomes 90000.
        countdown.removeTimer(timerView.getId());
        countdown.schedule(new CountdownTimer.CountdownTask(tournament.getTimeLeft() * 1000L, timerView.getId(), timerView));

        // Set when the claim button or the update message is shown, and decides the footer's
        // visibility at the end.
        boolean showFooterFlag = false;

        // A null or empty inactive message both hide the error group.
        if (model.getInactiveMessage() != null && !model.getInactiveMessage().equals("")) {
            errorMessage.setText(model.getInactiveMessage());
            errorGroup.setVisibility(View.VISIBLE);
        } else {
            errorGroup.setVisibility(View.GONE);
        }

        // A new adapter is built on every update; rows matching model.getMyId() are highlighted,
        // and name taps come back to this fragment's onClick.
        RankingAdapter adapter = new RankingAdapter(model.getRanking(), model.getMyId(), this);
        recycler.setAdapter(adapter);

        // A finished tournament always shows the button, labelled Claim when the parent allowed
        // claiming and OK otherwise; both labels send the same claimTournament request.
        if (model.getTournament().isFinished()) {
            claimButton.setVisibility(View.VISIBLE);
            if(parentFlag) {
                claimButton.setText(R.string.claim);
            }
            else {
                claimButton.setText(R.string.ok);
            }
            claimButton.setBackgroundResource(R.drawable.button_default_selector);
            showFooterFlag = true;
        } else {
            claimButton.setVisibility(View.GONE);
        }
        // Only null hides the update message; an empty string still shows the view and the footer.
        if (model.getUpdateMessage() != null) {
            updateMessage.setText(model.getUpdateMessage());
            updateMessage.setVisibility(View.VISIBLE);
            showFooterFlag = true;
        } else {
            updateMessage.setVisibility(View.GONE);
        }

        if (showFooterFlag) {
            showFooter();
        } else {
            hideFooter();
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Header ids show a tooltip; a name tap asks the ranking service to open that player and
        // leaves the layout disabled until onHoldingResult enables it.
        if (id == R.id.ranking_first_column_title) {
            showTooltip(v, getString(R.string.profile_military_rank));
        } else if (id == R.id.ranking_second_column_title) {
            showTooltip(v, getString(R.string.ui_label_name));
        } else if (id == R.id.ranking_third_column_title) {
            showTooltip(v, getString(R.string.points));
        } else if (id == R.id.ranking_second_column) {
            // The tag is the Integer id set in onBindViewHolder; only cells with a positive id get
            // this listener.
            int playerId = (Integer) v.getTag();
            disableLayout();
            TournamentsBaseHolder controller = this.controller;
            AsyncServiceFactory.createAsyncService(
                    RankingAsyncService.class,
                    new UserIdCallback(controller, controller.listener, playerId)
            ).openPlayer(playerId);
        }
    }

    @Override
    public final void onDestroyView() {
        // Stops the ticks before the views go away; the null check makes a repeated call harmless,
        // and initViews builds a new countdown if views are created again.
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
        super.onDestroyView();
    }

    /**
     * Binds rows of rank, name and points from a fixed array; a null array shows no rows.
     */
    public static final class RankingAdapter extends RecyclerView.Adapter {

        public final TournamentRankingEntity.RankingItem[] items;
        public final View.OnClickListener clickListener;
        public final int currentUserId;

        public RankingAdapter(TournamentRankingEntity.RankingItem[] items, int currentUserId, View.OnClickListener clickListener) {
            this.items = items;
            this.clickListener = clickListener;
            this.currentUserId = currentUserId;
        }

        @Override
        public final int getItemCount() {
            return items == null ? 0 : items.length;
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RankingViewHolder rvh = (RankingViewHolder) holder;


            // Striped rows: even positions dark and odd light, e.g. position 0 dark and 1 light.
            if (position % 2 == 0) {
                androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingDarkBackground, rvh.itemView);
            } else {
                androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingLigthBackground, rvh.itemView);
            }

            TournamentRankingEntity.RankingItem rankingItem = items[position];
            // The current user's row overrides the stripe colour set just above.
            if (rankingItem.getId() == currentUserId) {
                androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingCurrentUserBackground, rvh.itemView);
            }
            rvh.firstColumn.setText(NumberUtils.groupingFormat.format(rankingItem.getRank()));
            int id = rankingItem.getId();
            String name = rankingItem.getName();
            rvh.secondColumn.setText(name);
            // The id is stored on every row's name cell so onClick can read it back, though only
            // positive ids make the cell clickable.
            rvh.secondColumn.setTag(id);

            // Positive ids become clickable links to the shared listener. Others have the link
            // style removed and the default text colour set, because a recycled view may still
            // carry the styling of an earlier clickable row.
            if (id > 0) {
                ViewUtils.makeClickable(rvh.secondColumn.getContext(), rvh.secondColumn, clickListener, true);
            } else {
                ViewUtils.resetLinkStyle(rvh.secondColumn);
                rvh.secondColumn.setTextColor(ContextCompat.getColor(rvh.secondColumn.getContext(), R.color.TextColorInDefaultBackground));
            }

            String points = NumberUtils.groupingFormat.format(rankingItem.getPoints());
            rvh.thirdColumn.setText(points);
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because RecyclerView adds the item view itself.
            View itemView = inflater.inflate(R.layout.tournament_alliance_ranking_item, parent, false);
            return new RankingViewHolder(itemView);
        }
    }

    /**
     * Holds the three column text views of one ranking row, looked up once when the row is
     * inflated.
     */
    public static final class RankingViewHolder extends RecyclerView.ViewHolder {
        public final TextView firstColumn;
        public final TextView secondColumn;
        public final TextView thirdColumn;

        public RankingViewHolder(@NonNull View itemView) {
            super(itemView);
            firstColumn = itemView.findViewById(R.id.ranking_first_column);
            secondColumn = itemView.findViewById(R.id.ranking_second_column);
            thirdColumn = itemView.findViewById(R.id.ranking_third_column);
        }
    }

    @Override
    public final void onHoldingResult(Bundle parameters, Object entity) {
        // Re-enables the layout disabled by a name tap or a claim click, then hides content and
        // reapplies language before handling messages; a blocking message ends handling here.
        enableLayout();
        hideContent();
        onLanguageChanged();
        BaseEntity baseEntity = (BaseEntity) entity;
        handleEntityMessages(baseEntity);
        if (AbstractView.hasBlockingMessage(baseEntity)) {
            return;
        }
        // Player data opens a RankingPlayerDialog: its dismiss hides this fragment's content and
        // its button callback sends invites.
        if (entity instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity playersDialogEntity = (RankingPlayersDialogEntity) entity;
            ControllerProvider helper = AppUtils.newHelperFor(RankingPlayerDialog.class);
            // The host activity must implement Controller.ControllerCallbacks, or this cast
            // throws.
            helper.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase loadingDialogBase = DialogFactory.instantiateWithData(RankingPlayerDialog.class, playersDialogEntity, helper, parameters, null);
            loadingDialogBase.addDismissListener(new DialogDismissListener(this));
            loadingDialogBase.callback = new InviteDialogListener(this);
            loadingDialogBase.show(getDialogFragmentManager(), "playerDialog");
        } else if (entity instanceof RequestResultEntity) {
            hideProgress();
            refresh();
        }
    }


    @Override
    public final int getLayoutResourceId() {
        return R.layout.tournament_alliance_tab;
    }
}

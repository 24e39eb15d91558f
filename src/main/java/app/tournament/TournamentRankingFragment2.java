/*
 * Shows a tournament's ranking tab. updateContent fills the tournament card, a countdown, any
 * inactive message and the ranked rows. It shows the footer only when the claim button or an
 * update message is visible. Clicking a name asks the ranking service to open that player or
 * alliance, and onHoldingResult turns the reply into a dialog or, for a request result, refreshes
 * the tab. The constructor picks the footer layout and initViews binds every view, including the
 * claim button, so initViews must run before updateContent.
 */
package app.tournament;

import app.service.results.ControllerProvider;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialogBase;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentRankingEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.service.tournaments.TournamentsService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

import app.fragments.BaseFragment;
import app.mvc.controller.Controller;
import app.service.results.RankingBaseController;
import app.task.AppUtils;
import app.tournaments.AllianceIdCallback;
import app.tournaments.ListenerCallback;
import app.tournaments.TournamentsBaseHolder;
import app.tournaments.UserIdCallback;

import ui.countdown.CountdownTimer;

import ranking2.RankingAlliancesDialog;
import ranking2.RankingPlayerDialog;

import app.dialog3.MapHoldingsController;

public class TournamentRankingFragment2 extends BaseFragment<TournamentRankingEntity, TournamentsBaseHolder>
		implements CountdownTimer.CountdownListener, View.OnClickListener, MapHoldingsController.HoldingResultListener {

	/**
	 * The card view that TournamentCardBinder refills on each update.
	 */
	public View titleGroup;
	/**
	 * Drives the remaining-time text. It is created in initViews and cancelled and cleared in
	 * onDestroyView.
	 */
	public CountdownTimer countdownTimer;
	public TextView timerText;
	public View errorGroup;
	public TextView errorMessage;

	public RecyclerView recyclerView;

	public TextView updateMessage;
	public IOButton claimButton;

	/**
	 * Copied from the parent TournamentFragment in initViews. It picks the claim or ok label on
	 * the footer button.
	 */
	public boolean canClaim;

	public TournamentRankingFragment2() {
		// initViews searches this footer layout for the claim button.
		baseFooterLayout = R.layout.tournament_ranking_footer;
	}

	// Lets the dialog listeners of this screen reach the fragment's controller.
	public static TournamentsBaseHolder getControllerForInvite(TournamentRankingFragment2 fragment) {
		return fragment.controller;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.tournament_ranking_tab;
	}

	@Override
	public boolean hasDefaultBackground() {
		return false;
	}

	@Override
	public void onHoldingResult(Bundle params, Object result) {
		// Input is re-enabled and the content hidden before any dialog opens. After the entity's
		// messages are handled, a blocking message ends the handling and no dialog is shown.
		enableLayout();
		hideContent();
		onLanguageChanged();
		handleEntityMessages((BaseEntity) result);

		if (AbstractView.hasBlockingMessage((BaseEntity) result)) {
			return;
		}

		// A player result opens a RankingPlayerDialog. Dismissing it hides this content again, and
		// its button 2 sends an invite.
		if (result instanceof RankingPlayersDialogEntity) {

			RankingPlayersDialogEntity resultEntity = (RankingPlayersDialogEntity) result;
			ControllerProvider controller = AppUtils.newHelperFor(RankingPlayerDialog.class);
			controller.listener = (Controller.ControllerCallbacks) getActivity();
			LoadingDialogBase playerDialog = DialogFactory.instantiateWithData(
					RankingPlayerDialog.class, resultEntity, controller, params, null);

			playerDialog.addDismissListener(new PlayerDialogDismissListener(this));

			playerDialog.callback = new InviteDialogListener2(TournamentRankingFragment2.this);

			playerDialog.show(getDialogFragmentManager(), "playerDialog");

		} else if (result instanceof RankingAlliancesDialogEntity) {
			// An alliance result opens a RankingAlliancesDialog with no extra listeners attached.
			RankingAlliancesDialogEntity resultEntity = (RankingAlliancesDialogEntity) result;
			RankingBaseController controller = AppUtils.newHelperFor(RankingAlliancesDialog.class);
			controller.listener = (Controller.ControllerCallbacks) getActivity();

			LoadingDialogBase playerDialog = DialogFactory.instantiateWithData(
					RankingAlliancesDialog.class, resultEntity, controller, params, null);
			playerDialog.show(getFragmentManager(), "playerDialog");

		} else if (result instanceof RequestResultEntity) {
			// A plain request result ends the progress display and reloads the tab.
			hideProgress();
			refresh();
		}
	}

	@Override
	public boolean handlesBack() {
		return false;
	}

	@Override
	public void initViews(View view) {
		// The footer starts hidden, and updateContent decides later whether it shows.
		hideFooter();
		controller.view = this;
		titleGroup = view.findViewById(R.id.tournament_title_group);
		timerText = (TextView) view.findViewById(R.id.timer);
		countdownTimer = new CountdownTimer(this);
		countdownTimer.notifyOnFinish = false;

		errorGroup = view.findViewById(R.id.error_group);
		errorMessage = (TextView) view.findViewById(R.id.error_message);

		// All four column headers route to onClick, which shows a tooltip naming the column.
		ImageView column = (ImageView) view.findViewById(R.id.ranking_first_column_title);
		column.setOnClickListener(this);
		column = (ImageView) view.findViewById(R.id.ranking_second_column_title);
		column.setOnClickListener(this);
		column = (ImageView) view.findViewById(R.id.ranking_third_column_title);
		column.setOnClickListener(this);
		column = (ImageView) view.findViewById(R.id.ranking_fourth_column_title);
		column.setOnClickListener(this);

		recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);

		updateMessage = (TextView) view.findViewById(R.id.update_message);

		// The claim button lies in the footer (tournament_ranking_footer), shown once the
		// tournament has finished.
		claimButton = (IOButton) baseViewFooter.findViewById(R.id.claim_btn);
		claimButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Input stays disabled while the claim request runs, so a second tap cannot send
				// another claim. The same request is sent whether the button reads claim or ok.
				disableRootView();
				disableLayout();

				TournamentsBaseHolder controller = TournamentRankingFragment2.this.controller;
				TournamentsEntity.Tournament tournament = model.getTournament();
				TournamentsService tournamentsService = AsyncServiceFactory
						.createAsyncService(TournamentsService.class, new ListenerCallback(controller, controller.listener));
				tournamentsService.claimTournament(tournament.getId(), tournament.getToken());
			}
		});

		// canClaim is copied only here. A later change on the parent reaches this tab only when
		// its views are built again.
		Fragment parentFragment = TournamentRankingFragment2.this.getParentFragment();
		if (parentFragment != null && parentFragment instanceof TournamentFragment) {
			canClaim = ((TournamentFragment) parentFragment).canClaim;
		}
	}

	@Override
	public void updateContent() {
		// The model must already be loaded, because its tournament is read without a null check.
		TournamentsEntity.Tournament tournament = model.getTournament();

		TournamentCardBinder.bindTournament(titleGroup, tournament);

		// The task is keyed by the timer view's id. Removing it first keeps repeated updates from
		// stacking tasks on the same text. Seconds become milliseconds, so 3600 becomes 3600000.
		countdownTimer.removeTask(timerText.getId());
		countdownTimer.addTask(new CountdownTimer.CountdownTask(tournament.getTimeLeft() * 1000L,
				timerText.getId(), timerText));

		// A null or empty inactive message hides the error group.
		if (model.getInactiveMessage() != null && !model.getInactiveMessage().equals("")) {
			errorMessage.setText(model.getInactiveMessage());
			errorGroup.setVisibility(View.VISIBLE);
		} else {
			errorGroup.setVisibility(View.GONE);
		}

		// Scope 2 marks an alliance tournament. The adapter receives this as its
		// highlightCurrentUser flag, and onClick reads the same scope to treat row tags as
		// alliance ids.
		boolean allianceFlag = model.getTournament().getScope() == 2;
		RankingAdapter adapter = new RankingAdapter(
				model.getRanking(), allianceFlag, model.getMyId(), this);
		recyclerView.setAdapter(adapter);

		// The footer shows when either the claim button or the update message is visible. For
		// example, an unfinished tournament with no update message hides it.
		boolean footerUpdated = false;
		if (model.getTournament().isFinished()) {
			claimButton.setVisibility(View.VISIBLE);
			if (canClaim) {
				claimButton.setText(R.string.claim);
			} else {
				claimButton.setText(R.string.ok);
			}
			claimButton.setBackgroundResource(R.drawable.button_default_selector);
			footerUpdated = true;
		} else {
			claimButton.setVisibility(View.GONE);
		}

		if (model.getUpdateMessage() != null) {
			updateMessage.setText(model.getUpdateMessage());
			updateMessage.setVisibility(View.VISIBLE);
			footerUpdated = true;
		} else {
			updateMessage.setVisibility(View.GONE);
		}

		if (footerUpdated) {
			showFooter();
		} else {
			hideFooter();
		}
	}

	@Override
	public void onClick(View v) {
		// Header clicks show tooltips. A click on a name cell opens an alliance or a player, using
		// the row id that the adapter stored as the cell's tag.
		if (v.getId() == R.id.ranking_first_column_title) {
			showTooltip(v, getString(R.string.profile_military_rank));
		} else if (v.getId() == R.id.ranking_second_column_title) {
			showTooltip(v, getString(R.string.ui_label_name));
		} else if (v.getId() == R.id.ranking_third_column_title) {
			showTooltip(v, getString(R.string.points));
		} else if (v.getId() == R.id.ranking_fourth_column_title) {
			showTooltip(v, getString(R.string.quests_reward));
		} else if (v.getId() == R.id.ranking_second_column) {
			if (model.getTournament().getScope() == 2) {
				int allianceId = (Integer) v.getTag();
				// Only positive alliance ids are requested, and the layout is not disabled on this
				// path.
				if (allianceId > 0) {
					RankingAsyncService rankingService = AsyncServiceFactory
							.createAsyncService(RankingAsyncService.class, new AllianceIdCallback(controller, controller.listener, allianceId));
					rankingService.openAlliance(allianceId);
				}
			} else {
				int userId = (Integer) v.getTag();
				// Player lookups disable the layout first, and onHoldingResult enables it again.
				disableLayout();
				RankingAsyncService rankingAsyncService = AsyncServiceFactory
						.createAsyncService(RankingAsyncService.class, new UserIdCallback(controller, controller.listener, userId));
				rankingAsyncService.openPlayer(userId);
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Cancelling every task stops ticks from writing into views that are being torn down. The
		// null check covers a view destroyed before initViews created the timer.
		if (countdownTimer != null) {
			countdownTimer.cancelAll();
			countdownTimer = null;
		}

		super.onDestroyView();
	}

	/**
	 * Holds the four cells of one ranking row: rank, name, points and reward.
	 */
	public static final class RankingViewHolder extends RecyclerView.ViewHolder {

		public final TextView rankCell;
		public final TextView nameCell;
		public final TextView pointsCell;
		public final TextView valueCell;

		public RankingViewHolder(View itemView) {
			super(itemView);

			rankCell = (TextView) itemView.findViewById(R.id.ranking_first_column);
			nameCell = (TextView) itemView.findViewById(R.id.ranking_second_column);
			pointsCell = (TextView) itemView.findViewById(R.id.ranking_third_column);
			valueCell = (TextView) itemView.findViewById(R.id.ranking_fourth_column);
		}
	}

	/**
	 * Binds ranking rows into lines with alternating colours. Each name cell carries its row id as
	 * a tag for the fragment's onClick.
	 */
	public static final class RankingAdapter extends RecyclerView.Adapter {

		public final TournamentRankingEntity.RankingItem[] rankings;
		/**
		 * Receives the alliance-scope flag. It chooses how name cells are handled below, while the
		 * current-user background depends only on currentUserId.
		 */
		public final boolean highlightCurrentUser;
		public final int currentUserId;
		public final View.OnClickListener clickListener;

		public RankingAdapter(TournamentRankingEntity.RankingItem[] rankings,
							  boolean highlightCurrentUser, int currentUserId,
							  View.OnClickListener clickListener) {
			this.rankings = rankings;
			this.highlightCurrentUser = highlightCurrentUser;
			this.clickListener = clickListener;
			this.currentUserId = currentUserId;
		}

		@Override
		public int getItemCount() {
			// A null ranking array counts as an empty list.
			return rankings == null ? 0 : rankings.length;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			RankingViewHolder viewHolder = (RankingViewHolder) holder;

			// Even positions get the dark background and odd positions the light one, so rows 0
			// and 2 are dark and row 1 is light. The current user's row overrides this.
			if (position % 2 == 0) {
				BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingDarkBackground, viewHolder.itemView);
			} else {
				BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingLigthBackground, viewHolder.itemView);
			}

			TournamentRankingEntity.RankingItem rankingItem = rankings[position];

			if (rankingItem.getId() == currentUserId) {
				BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingCurrentUserBackground, viewHolder.itemView);
			}

			viewHolder.rankCell.setText(NumberUtils.groupingFormat.format(rankingItem.getRank()));

			// With the flag set, a null name clears the text and the link style without storing a
			// tag. Otherwise the name is shown and the id stored as the tag.
			if (highlightCurrentUser) {
				String name = rankingItem.getName();
				if (name == null) {
					viewHolder.nameCell.setText("");
					ViewUtils.resetLinkStyle(viewHolder.nameCell);
				} else {
					int userId = rankingItem.getId();

					viewHolder.nameCell.setTag(userId);
					viewHolder.nameCell.setText(name);
					// Only positive ids become clickable links. Zero or negative ids are drawn as
					// plain text in the default colour.
					if (userId > 0) {
						ViewUtils.makeClickable(viewHolder.nameCell.getContext(), viewHolder.nameCell, clickListener, false);
					} else {
						ViewUtils.resetLinkStyle(viewHolder.nameCell);
						viewHolder.nameCell.setTextColor(ContextCompat.getColor(viewHolder.nameCell.getContext(),
								R.color.TextColorInDefaultBackground));
					}
				}
			} else {
				int userId = rankingItem.getId();

				viewHolder.nameCell.setText(rankingItem.getName());
				viewHolder.nameCell.setTag(userId);

				// As in the branch above, only positive ids are clickable, but here makeClickable
				// gets true as its last argument.
				if (userId > 0) {
					ViewUtils.makeClickable(viewHolder.nameCell.getContext(), viewHolder.nameCell, clickListener, true);
				} else {
					ViewUtils.resetLinkStyle(viewHolder.nameCell);
					viewHolder.nameCell.setTextColor(ContextCompat.getColor(viewHolder.nameCell.getContext(),
							R.color.TextColorInDefaultBackground));
				}
			}

			// Points and reward use the same grouped number format as the rank.
			viewHolder.pointsCell.setText(NumberUtils.groupingFormat.format(rankingItem.getPoints()));
			viewHolder.valueCell.setText(NumberUtils.groupingFormat.format(rankingItem.getReward()));
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// The row is inflated without attaching, because RecyclerView adds it to the parent
			// itself.
			View view = inflater.inflate(R.layout.tournament_ranking_item, parent, false);
			return new RankingViewHolder(view);
		}
	}
}

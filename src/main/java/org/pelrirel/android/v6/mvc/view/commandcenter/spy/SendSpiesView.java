/*
 * Lets the player pick holdings from a grid, give each a spy count with a slider, send the spies,
 * and act on missions already running against the selected holdings. The grid adapter's
 * selectedHoldings and spyCounts are the shared state. The pending-missions adapter reads the same
 * spyCounts instance, and the slider limits, footer mode and both mission lists are all rebuilt
 * from these two arrays. onViewReady calls loadSendSpies, which starts an async load.
 * updateContent then rebuilds the view from the model. Every button and grid cell goes through
 * onClick, and async replies come back through onHoldingResult, because initViews registers the
 * view as the controller's updateListener.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy;

import app.mvc.controller.Controller;
import app.dialog.LoadingDialogBase;
import app.commandcenter2.AllianceIdCallback2;
import app.commandcenter2.EspionageLoadCallback;
import app.commandcenter2.SendSpiesCallback;
import app.commandcenter2.SpyController;
import app.commandcenter2.SpyHubForwardCallback;
import app.commandcenter2.SpyMissionCallback;
import app.commandcenter2.SpyMissionReportCallback;
import app.commandcenter2.UserIdCallback2;
import app.service.results.ControllerProvider;
import app.service.results.RankingBaseController;
import app.dialog3.MapHoldingsController;
import app.espionage.MissionsAdapter;
import app.espionage.SpyInviteListener;
import app.game.TutorialRegistry;
import ui.countdown.CountdownTimer;
import transitions.HeightTransition;
import app.ui.helpers.AppHelper;
import app.task.AppUtils;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.HoldingImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.InfiltrateSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyAlliance;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyUser;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

import ranking2.RankingAlliancesDialog;
import ranking2.RankingPlayerDialog;

/**
 * One object plays three roles. It is the click listener for footer buttons, grid cells and
 * mission rows. It is the holding-result listener that receives async replies. It is the countdown
 * listener for the timer shared with the missions adapter.
 */
public class SendSpiesView extends AbstractView<ISendSpies, SpyController>
		implements View.OnClickListener,
		MapHoldingsController.HoldingResultListener,
		CountdownTimer.CountdownListener {

	/**
	 * espionageType and targetId are set when spies are sent, so that onHoldingResult can reload
	 * espionage data for the same target. Values 1 to 4 of espionageType choose the service call
	 * in both places.
	 */
	public int espionageType;
	public int targetId;

	public CountdownTimer countdownTimer;

	public CustomSlider slider;
	public ViewGroup selectButtonGroup;
	public ViewGroup currentMissionFooter;
	public RecyclerView holdingsRecycler;
	public SendSpiesAdapter holdingsAdapter;
	public View currentListHeader;
	public RecyclerView currentMissionsRecycler;
	public ViewGroup currentWrapper;
	public View missionsListHeader;
	public RecyclerView missionsRecycler;
	public TextView ownSpiesCount;
	public SpyHeaderView headerView;
	public SpyFooterLevelsView footerLevelsView;
	public TextView emptyView;

	public MissionsAdapter missionsAdapter;
	public PendingMissionsAdapter pendingAdapter;
	/**
	 * Set by onPause and onStop. The next updateContent clears every pending spy count once, so
	 * assignments made before leaving do not come back.
	 */
	public boolean pendingReset;
	/**
	 * Keeps onErrorCode from starting a second reload while one is still running. Both
	 * updateContent and onHoldingResult clear it.
	 */
	public boolean loadInProgress;

	/**
	 * Static accessor that returns the view's controller field.
	 */
	public static Controller getControllerOf(SendSpiesView view) {
		return view.controller;
	}

	@Override
	public final int getLayoutResourceId() {
		return R.layout.view_espionage_send_spies;
	}

	@Override
	public final void initViews(View v) {
		// This registration routes async replies to onHoldingResult. The send branch and
		// onHoldingResult also call controller.updateListener.onHoldingResult(null, null)
		// directly, which depends on it.
		controller.updateListener = this;

		// Init footer
		LayoutInflater inflater = LayoutInflater.from(v.getContext());
		// Inflated without attaching, then added to the footer container once, after all its
		// children are wired.
		View footerView = inflater.inflate(R.layout.spy_castle_footer,
				baseViewFooter, false);

		// Removes all margins from the footer's top divider.
		ViewUtils.setMargins(
				baseViewFooter.findViewById(R.id.footer_top_divider), 0, 0,
				0, 0);

		footerLevelsView = (SpyFooterLevelsView) footerView
				.findViewById(R.id.spy_footer_levels);

		slider = (CustomSlider) footerView.findViewById(R.id.slider);
		slider.setInputInfoText(getString(R.string.command_center_send_spies_footer_spies_lbl));

		selectButtonGroup = (ViewGroup) footerView
				.findViewById(R.id.select_button_group);
		currentMissionFooter = (ViewGroup) footerView
				.findViewById(R.id.current_mission_footer);

		IOButton select = (IOButton) footerView.findViewById(R.id.select);
		select.setOnClickListener(this);
		IOButton cancel = (IOButton) footerView.findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		IOButton reset = (IOButton) footerView.findViewById(R.id.reset);
		reset.setOnClickListener(this);
		IOButton send = (IOButton) footerView.findViewById(R.id.send);
		send.setOnClickListener(this);
		ownSpiesCount = (TextView) footerView
				.findViewById(R.id.own_spies_count);

		baseViewFooter.addView(footerView);
		showFooter();

		// All footer controls start hidden. updateContent picks the footer mode once data has
		// arrived.
		hideFooterControls();

		// Init header
		headerView = (SpyHeaderView) v.findViewById(R.id.spy_header);

		// Init holdings list
		holdingsRecycler = (RecyclerView) v
				.findViewById(R.id.holdings_recycler);
		holdingsRecycler.setNestedScrollingEnabled(false);
		// Five-column vertical grid of holding cells.
		GridLayoutManager layoutManager = new GridLayoutManager(v.getContext(),
				5, GridLayoutManager.VERTICAL, false);
		holdingsRecycler.setLayoutManager(layoutManager);
		holdingsAdapter = new SendSpiesAdapter(this);
		holdingsRecycler.setAdapter(holdingsAdapter);
		// A change duration of zero with change animations disabled means the frequent
		// notifyDataSetChanged calls redraw cells without a cross-fade.
		holdingsRecycler.getItemAnimator().setChangeDuration(0);
		((DefaultItemAnimator) holdingsRecycler.getItemAnimator())
				.setSupportsChangeAnimations(false);

		// Init current list
		currentListHeader = v.findViewById(R.id.current_list_header);
		TextView title = (TextView) currentListHeader
				.findViewById(R.id.title);
		title.setText(R.string.current_mission);
		currentMissionsRecycler = (RecyclerView) v
				.findViewById(R.id.current_missions_recycler);
		currentMissionsRecycler.setNestedScrollingEnabled(false);
		currentMissionsRecycler
				.setLayoutManager(new WrapContentLinearLayoutManager(v
						.getContext()));
		currentMissionsRecycler.getItemAnimator().setChangeDuration(0);
		// Remove 85 ms, add 170 ms and move 255 ms. The add duration equals the 170 ms used by
		// beginTransition.
		currentMissionsRecycler.getItemAnimator().setRemoveDuration(85);
		currentMissionsRecycler.getItemAnimator().setMoveDuration(255);
		currentMissionsRecycler.getItemAnimator().setAddDuration(170);
		((DefaultItemAnimator) currentMissionsRecycler.getItemAnimator())
				.setSupportsChangeAnimations(false);
		// Clipping is turned off on both the list and its wrapper, so pending-mission rows can
		// draw outside their bounds.
		currentMissionsRecycler.setClipToPadding(false);
		currentMissionsRecycler.setClipChildren(false);
		currentWrapper = (ViewGroup) v.findViewById(R.id.current_wraper);
		currentWrapper.setClipToPadding(false);
		currentWrapper.setClipChildren(false);

		// Passes the same SparseIntArray object the grid adapter owns. Counts written in onClick
		// therefore show in the pending list at once. The field is final and is only ever cleared,
		// never replaced, so the two adapters stay in sync.
		pendingAdapter = new PendingMissionsAdapter(holdingsAdapter.spyCounts,
				this);
		currentMissionsRecycler.setAdapter(pendingAdapter);

		// Init missions list
		missionsListHeader = v.findViewById(R.id.missions_list_header);
		missionsRecycler = (RecyclerView) v
				.findViewById(R.id.missions_recycler);
		missionsRecycler.setNestedScrollingEnabled(false);
		missionsRecycler.setLayoutManager(new WrapContentLinearLayoutManager(v
				.getContext()));

		// The timer is handed to the missions adapter. onLoaded cancels it, and onDestroyView
		// cancels and releases it.
		countdownTimer = new CountdownTimer(this);
		missionsAdapter = new MissionsAdapter(countdownTimer, this, false);
		missionsRecycler.setAdapter(missionsAdapter);

		emptyView = (TextView) v.findViewById(R.id.empty);
	}

	@Override
	public final boolean handlesBack() {
		return true;
	}

	@Override
	public final boolean hasDefaultBackground() {
		// No need of default background
		return false;
	}

	@Override
	public final void onClick(View view) {
		// Disable clicks
		disableRootView();
		disableLayout();

		playSoundFx();

		// Selection change from the grid, either the select-all cell or a holding image. The
		// missions list, slider and footer are rebuilt from the adapter's current
		// selectedHoldings.
		if (view.getId() == R.id.select_item
				|| view.getId() == R.id.holding_image) {

			// Handle selection change
			refreshCurrentMissions();
			updateSliderLimits();
			beginTransition(true);

			ArrayList<HoldingItem> selected = holdingsAdapter
					.getSelectedHoldings();
			SparseIntArray spyCounts = holdingsAdapter.spyCounts;

			if (selected.size() == 0) {
				hideFooterControls();
			} else {
				// The pending-mission footer appears only when exactly one holding is selected and
				// it already has a count. For example, one holding with 25 spies shows it. Two
				// selected holdings show the slider and select buttons even if both have counts.
				if (selected.size() == 1
						&& spyCounts.get(selected.get(0).getId(), 0) > 0) {
					showCurrentMissionFooter();
				} else {
					showSelectButtons();
				}
			}

			hideContent();
			enableLayout();
		}

		// Select button
		else if (view.getId() == R.id.select) {
			// Writes the slider value to every selected holding. For example, with a value of 40
			// and holdings 11 and 12 selected, spyCounts becomes {11:40, 12:40}. A value of zero
			// shows a notice and changes nothing.
			int spyCount = slider.getValue();
			if (spyCount > 0) {

				// Update spy counters
				SendSpiesAdapter spiesAdapter = holdingsAdapter;
				for (HoldingItem holdingItem : spiesAdapter.holdings) {
					int key = holdingItem.getId();
					if (spiesAdapter.selectedHoldings.get(key, false)) {
						spiesAdapter.spyCounts.put(key, spyCount);
					}
				}
				spiesAdapter.notifyDataSetChanged();

				// Update pending list
				holdingsAdapter.selectionChanged = true;
				beginTransition(false);
				refreshPendingMissions();

				showCurrentMissionFooter();
			} else {
				showNoticeDialog(getLabel(R.string.spy_castle_no_spies_selected));
			}

			// The slider has a numeric text input, so the keyboard it may have opened is closed
			// here.
			hideKeyboardFor(slider.getNumberInput());
			hideContent();
			enableLayout();
		}

		// Cancel button
		else if (view.getId() == R.id.cancel) {
			// Cancel discards the current selection and reselects exactly the holdings that
			// already have a pending count. The slider returns to zero.
			holdingsAdapter.selectionChanged = true;

			// Reset slider
			slider.setValue(0);
			hideKeyboardFor(slider.getNumberInput());

			// Reset selected
			SparseBooleanArray selected = holdingsAdapter.selectedHoldings;
			selected.clear();

			SparseIntArray spyCounts = holdingsAdapter.spyCounts;

			for (HoldingItem holdingItem : holdingsAdapter.holdings) {
				int key = holdingItem.getId();
				if (spyCounts.get(key, 0) > 0) {
					selected.put(key, true);
				}
			}

			// Read before selectSingleHolding. On a one-holding grid that call reselects the
			// holding even when it has no count, which is why the next branch then shows the
			// select buttons.
			boolean fullSelection = holdingsAdapter.hasSelection();
			holdingsAdapter.selectSingleHolding();

			beginTransition(false);
			refreshCurrentMissions();
			refreshPendingMissions();

			if (fullSelection) {
				showCurrentMissionFooter();
			} else if (holdingsAdapter.getItemCount() == 1) {
				showSelectButtons();
			} else {
				hideFooterControls();
			}

			hideContent();
			enableLayout();
		}

		// Reset button
		else if (view.getId() == R.id.reset) {
			resetSelection();

			hideContent();
			enableLayout();
		}

		// Send button
		else if (view.getId() == R.id.send) {
			disableRootView();
			disableLayout();

			// Gathers an (id, count) pair for each holding with a positive count, in grid order.
			// holdingType ends up as the type of the last such holding. targetId is the first
			// pair's id.
			ArrayList<SendSpiesAsyncService.Holdings> holdings = new ArrayList<SendSpiesAsyncService.Holdings>();
			SparseIntArray spyCounts = holdingsAdapter.spyCounts;
			int holdingType = 0;
			for (HoldingItem holdingItem : holdingsAdapter.holdings) {
				int key = holdingItem.getId();
				int spyCount = spyCounts.get(key, 0);
				if (spyCount > 0) {
					holdings.add(new SendSpiesAsyncService.Holdings(key,
							spyCount));
					holdingType = holdingItem.getHoldingType();
				}
			}

			if (holdings.size() > 0) {
				espionageType = TutorialRegistry.tierForCode(holdingType);
				targetId = holdings.get(0).getId();
				SpyController controller = this.controller;
				int type = espionageType;
				SpyUser user = model.getSpyUser();
				SpyAlliance alliance = model.getSpyAlliance();
				SendSpiesAsyncService service = AsyncServiceFactory
						.createAsyncService(SendSpiesAsyncService.class,
								new SpyHubForwardCallback(controller,
										controller.listener));
				// espionageType 1 needs an alliance and 2 needs a user; both send the whole list.
				// Types 3 and 4 send only the first pair. Any other case goes through
				// onHoldingResult(null, null), which resets the selection and unblocks input.
				if (type == 1 && alliance != null) {
					service.sendSpiesAllianceRallyPoint(alliance.getId(), 3,
							holdings);
				} else if (type == 2 && user != null) {
					service.sendSpiesProvince(user.getId(), holdings);
				} else if (type == 3) {
					SendSpiesAsyncService.Holdings first = holdings.get(0);
					service.sendSpiesNPC(first.getId(), first.getSpyCount());
				} else if (type == 4) {
					SendSpiesAsyncService.Holdings first = holdings.get(0);
					service.sendSpiesBarbarianCamp(first.getId(),
							first.getSpyCount());
				} else {
					controller.updateListener.onHoldingResult(null, null);
				}
			} else {
				// Nothing was assigned, so the selection is reset and the view becomes usable
				// again.
				resetSelection();
				hideContent();
				enableLayout();
			}
		}

		// Infiltrate missions button
		else if (view.getId() == R.id.spy_infiltrate) {
			// The row's tag is read as a SpyMission. Spy state 0 starts infiltration. Any other
			// state requests the report for the mission id. onHoldingResult reads the mission back
			// from viewParams under "SpyMission".
			SpyMission mission = (SpyMission) view.getTag();
			if (mission.getSpyState() == 0) {
				// Infiltrate spies
				SpyController controller = this.controller;
				AsyncServiceFactory.createAsyncService(
						EspionageAsyncService.class,
						new SpyMissionCallback(controller,
								controller.listener, mission))
						.infiltrateSpies(mission.getMissionId());
			} else {
				// Request spy report
				Bundle params = copyParams();
				controller.requestSpyReport(mission.getMissionId(), false,
						TutorialRegistry.tierForCode(mission.getHoldingType()), params);
			}
		}

		// Retreat missions button
		else if (view.getId() == R.id.retreat) {
			SpyMission mission = (SpyMission) view.getTag();
			SpyController controller = this.controller;
			AsyncServiceFactory.createAsyncService(
					EspionageAsyncService.class,
					new SpyMissionReportCallback(controller, controller.listener,
							mission)).retreatSpies(mission.getMissionId());
		}

		// Last report button
		else if (view.getId() == R.id.last_report) {
			SpyMission mission = (SpyMission) view.getTag();
			Bundle params = copyParams();
			// Passes the holding's last report id with true as the second argument. The infiltrate
			// branch passes the mission id with false.
			controller.requestSpyReport(mission.getHoldingLastReport(),
					true,
					TutorialRegistry.tierForCode(mission.getHoldingType()), params);
		}

		// Show on map button
		else if (view.getId() == R.id.show_on_map) {
			SpyMission mission = (SpyMission) view.getTag();
			controller.openCoordinates(mission.getPosX(), mission.getPosY());
		}

		// Alliance name in header
		else if (view.getId() == R.id.alliance_name) {
			// Header name click. A spy user takes precedence over an alliance here. With neither,
			// the click only unblocks input. onHoldingResult has branches for the two ranking
			// dialog entities.
			if (model.getSpyUser() != null) {
				// User name clicked
				SpyController controller = this.controller;
				int userId = model.getSpyUser().getId();
				AsyncServiceFactory.createAsyncService(
						RankingAsyncService.class,
						new UserIdCallback2(controller, controller.listener,
								userId)).openPlayer(userId);
			} else if (model.getSpyAlliance() != null) {
				// Alliance name clicked
				SpyController controller = this.controller;
				int allianceId = model.getSpyAlliance().getId();
				AsyncServiceFactory.createAsyncService(
						RankingAsyncService.class,
						new AllianceIdCallback2(controller,
								controller.listener, allianceId))
						.openAlliance(allianceId);
			} else {
				// No content
				hideContent();
				enableLayout();
			}
		}

		// Cancel pending mission button
		else if (view.getId() == R.id.cancel_mission) {
			// The tag is the holding id set in PendingMissionsAdapter.onBindViewHolder. Only that
			// holding loses its selection and its count.
			int key = (Integer) view.getTag();

			SparseBooleanArray selected = holdingsAdapter.selectedHoldings;
			SparseIntArray spyCounts = holdingsAdapter.spyCounts;
			selected.put(key, false);
			spyCounts.put(key, 0);

			holdingsAdapter.selectSingleHolding();

			beginTransition(false);
			refreshCurrentMissions();
			refreshPendingMissions();

			if (holdingsAdapter.getItemCount() == 1) {
				showSelectButtons();
			} else {
				hideFooterControls();
			}

			hideContent();
			enableLayout();
		}

		// Unknown button
		else {
			hideContent();
			enableLayout();
		}
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.command_center_send_spies_title);
	}

	@Override
	public final void onPause() {
		// onPause and onStop both store the holding type in params and flag the spy counts for
		// clearing on the next content update.
		saveHoldingType();
		pendingReset = true;
		super.onPause();
	}

	@Override
	public final void onStop() {
		saveHoldingType();
		pendingReset = true;
		super.onStop();
	}

	@Override
	public final void refresh() {
		// Makes sure params exists, then marks it with skip_view before the base refresh runs.
		if (params == null) {
			params = new Bundle();
		}
		params.putBoolean("skip_view", true);
		super.refresh();
	}

	@Override
	public final void updateContent() {

		// Runs once after a pause or stop. The transition animates the pending list collapsing.
		if (pendingReset) {
			pendingReset = false;
			holdingsAdapter.spyCounts.clear();
			beginTransition(false);
		}

		loadInProgress = false;

		// Adapter
		SendSpiesAdapter adapter = holdingsAdapter;
		HoldingItem[] holdingItems = model.getHoldings();
		SparseBooleanArray selectedHoldings = adapter.selectedHoldings;
		// The grid list is rebuilt on every update. A single holding is selected automatically and
		// gets no select-all cell. With two or more, a SelectHoldingItem is put at position 0. For
		// example, model [A, B] becomes adapter [select-all, A, B], so adapter positions are
		// shifted by one against model.getHoldings().
		if (holdingItems != null && holdingItems.length > 0) {
			adapter.holdings = new ArrayList<HoldingItem>();
			adapter.holdings.addAll(Arrays.asList(holdingItems));
			if (adapter.holdings.size() == 1) {
				selectedHoldings.clear();
				selectedHoldings.put(adapter.holdings.get(0).getId(), true);
			} else if (adapter.holdings.size() > 1) {
				// Select all cell goes first
				adapter.holdings.add(0, new SelectHoldingItem(0));
			}
		} else {
			// No holdings means a null list, so getItemCount returns 0, and the selection is
			// cleared.
			adapter.holdings = null;
			selectedHoldings.clear();
		}
		adapter.notifyDataSetChanged();

		// Ruler
		if (model.getSpyAlliance() != null) {
			SpyAlliance alliance = model.getSpyAlliance();
			headerView.setOwnerInfo(alliance.getName(), false,
					alliance.getPoints(), this);
		} else if (model.getSpyUser() != null) {
			SpyUser user = model.getSpyUser();
			headerView.setOwnerInfo(user.getName(), true, user.getPoints(),
					this);
		} else {
			headerView.setOwnerInfo(null, true, -1L, null);
		}

		// Missions lists
		refreshCurrentMissions();
		refreshPendingMissions();
		updateSliderLimits();

		// Update levels
		footerLevelsView.setLevels(model.getEspionageLevelOwn(),
				model.getEspionageLevelEmperor(),
				model.getEspionageLevelAlliance());

		// Footer
		if (model.getHoldings() != null && holdingsAdapter.hasSelection()) {
			showSelectButtons();
		} else {
			hideFooterControls();
		}

		// Empty view
		if (model.getSpyCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public final void clearContent() {
		super.clearContent();

		// After the base clear, the missions list is rebuilt from the model if one is loaded.
		if (model != null) {
			refreshCurrentMissions();
		}
	}

	@Override
	public final void onLoaded() {
		super.onLoaded();

		if (countdownTimer != null) {
			// Any running countdown is stopped once loading finishes.
			countdownTimer.cancel();
		}
	}

	@Override
	public final void onDestroyView() {
		// Drops the click listener from the missions adapter and releases the timer before the
		// base view is torn down, so neither keeps using the view afterwards.
		if (missionsAdapter != null) {
			missionsAdapter.clickListener = null;
		}

		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		super.onDestroyView();
	}

	/**
	 * Stores the type of the first real holding in params. Index 1 is used when the select-all
	 * cell sits at 0. For example, [select-all, A, B] stores A's type. Index 1 always exists in
	 * that case, because the cell is only added when there are two or more holdings.
	 */
	public final void saveHoldingType() {
		if (params == null) {
			params = new Bundle();
		}

		if (holdingsAdapter.holdings != null
				&& holdingsAdapter.holdings.size() > 0) {
			HoldingItem holdingItem = holdingsAdapter.holdings
					.get(holdingsAdapter.holdings.get(0) instanceof SelectHoldingItem ? 1 : 0);
			params.putInt("holdingType", holdingItem.getHoldingType());
		}
	}

	public final Bundle copyParams() {
		// Copy params for the spy report view
		Bundle params = new Bundle();
		Bundle viewParams = this.params;
		if (viewParams != null) {
			params.putAll(viewParams);
		}

		return params;
	}

	/**
	 * Animates the height changes of the next layout pass over 170 ms, starting from the root's
	 * current height. The header's children and both recyclers are excluded, since the recyclers
	 * use their own item animators. Passing true also excludes the scroll container's children;
	 * selection clicks use this.
	 */
	public final void beginTransition(boolean exclude) {
		HeightTransition transition = new HeightTransition(viewRoot.getHeight());
		transition.setDuration(170);
		transition.excludeChildren(R.id.spy_header, true);
		transition.excludeTarget(R.id.holdings_recycler, true);
		transition.excludeTarget(R.id.current_missions_recycler, true);
		if (exclude) {
			transition.excludeChildren(R.id.scroll, true);
		}
		TransitionManager.beginDelayedTransition(viewRoot, transition);
	}

	public final void showSelectButtons() {

		// With zero spies, both footer modes fall back to hiding every control. When no model is
		// loaded yet, the check is skipped.
		if (model != null && model.getSpyCount() == 0) {
			hideFooterControls();
			return;
		}

		slider.setVisibility(View.VISIBLE);
		selectButtonGroup.setVisibility(View.VISIBLE);
		currentMissionFooter.setVisibility(View.GONE);
	}

	public final void showCurrentMissionFooter() {

		if (model != null && model.getSpyCount() == 0) {
			hideFooterControls();
			return;
		}

		slider.setVisibility(View.GONE);
		selectButtonGroup.setVisibility(View.GONE);
		currentMissionFooter.setVisibility(View.VISIBLE);
	}

	public final void hideFooterControls() {
		slider.setVisibility(View.GONE);
		selectButtonGroup.setVisibility(View.GONE);
		currentMissionFooter.setVisibility(View.GONE);
	}

	public final void refreshCurrentMissions() {
		// Walks the model's holdings, not the adapter list, so the select-all cell is never seen.
		// Each mission of a selected holding is stamped in place with that holding's name, type,
		// last report id and id, and this is what the mission buttons in onClick read later.
		ArrayList<SpyMission> missions = new ArrayList<SpyMission>();

		HoldingItem selectedHolding = null;

		if (model != null && model.getHoldings() != null
				&& holdingsAdapter.hasSelection()) {
			SparseBooleanArray selectedArray = holdingsAdapter.selectedHoldings;
			int selectedNumber = 0;
			HoldingItem[] holdings = model.getHoldings();
			for (HoldingItem holding : holdings) {
				if (selectedArray.get(holding.getId(), false)) {
					ArrayList<SpyMission> entityMissions = holding
							.getMissions();
					if (entityMissions != null && entityMissions.size() > 0) {
						for (SpyMission mission : entityMissions) {
							// Add target holding type
							mission.setHoldingName(holding.getShortName());
							mission.setHoldingType(holding.getHoldingType());
							mission.setHoldingLastReport(holding
									.getLastReportId());
							// Add holding id
							mission.setHoldingId(holding.getId());

							missions.add(mission);
						}
					}

					// Select selected holding
					if (selectedNumber == 0) {
						selectedHolding = holding;
					} else {
						selectedHolding = null;
					}
					selectedNumber++;
				}
			}
		}

		if (missions.size() > 0) {
			missionsListHeader.setVisibility(View.VISIBLE);
			missionsRecycler.setVisibility(View.VISIBLE);
		} else {
			missionsListHeader.setVisibility(View.GONE);
			missionsRecycler.setVisibility(View.GONE);
		}

		MissionsAdapter adapter = missionsAdapter;
		adapter.missions = missions;
		adapter.notifyDataSetChanged();

		headerView.setHoldingItem(selectedHolding);
	}

	public final void refreshPendingMissions() {

		// The pending list holds the grid's holdings that have a positive count, in grid order.
		// The select-all cell is included only if its id has a count.
		ArrayList<HoldingItem> holdings = new ArrayList<HoldingItem>();
		SparseIntArray spyCounts = holdingsAdapter.spyCounts;
		if (holdingsAdapter.getItemCount() > 0) {
			for (HoldingItem holding : holdingsAdapter.holdings) {
				if (spyCounts.get(holding.getId(), 0) > 0) {
					holdings.add(holding);
				}
			}
		}

		// Update pending missions
		PendingMissionsAdapter pendingAdapter = this.pendingAdapter;
		// The new list is compared with the previous one using indexOf, which relies on
		// HoldingItem equality. When the list grows, each new item is reported as changed at its
		// old index or inserted at its new index. Otherwise, each old item is reported as changed
		// at its new index or removed at its old index. With no previous list, everything is
		// reloaded.
		ArrayList<HoldingItem> currentHoldings = pendingAdapter.missions;
		pendingAdapter.missions = holdings;

		if (currentHoldings != null) {
			if (holdings.size() > currentHoldings.size()) {
				// Holdings added to missions
				for (int i = 0; i < holdings.size(); i++) {
					HoldingItem holding = holdings.get(i);
					int index = currentHoldings.indexOf(holding);
					if (index >= 0) {
						pendingAdapter.notifyItemChanged(index);
					} else {
						pendingAdapter.notifyItemInserted(i);
					}
				}
			} else {
				// Holdings removed from missions
				for (int i = 0; i < currentHoldings.size(); i++) {
					HoldingItem holding = currentHoldings.get(i);
					int index = holdings.indexOf(holding);
					if (index >= 0) {
						pendingAdapter.notifyItemChanged(index);
					} else {
						pendingAdapter.notifyItemRemoved(i);
					}
				}
			}
		} else {
			pendingAdapter.notifyDataSetChanged();
		}

		// Each state sets both height and visibility. The header and wrapper get WRAP_CONTENT when
		// there are pending items and zero height when there are none.
		if (holdings.size() > 0) {
			currentListHeader.setVisibility(View.VISIBLE);
			currentWrapper.setVisibility(View.VISIBLE);
			setViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT,
					currentListHeader);
			setViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT,
					currentWrapper);
		} else {
			setViewHeight(0, currentListHeader);
			setViewHeight(0, currentWrapper);
			currentListHeader.setVisibility(View.GONE);
			currentWrapper.setVisibility(View.GONE);
		}
	}

	/**
	 * One selected holding: the slider starts at its current count, and the maximum is what
	 * remains when the other holdings' counts are taken away. Several selected: the slider starts
	 * at 0, and the remaining spies are split evenly. For example, 100 spies across 3 selections
	 * gives 33 each by integer division. With no selection, both values are 0. The label shows the
	 * maximum.
	 */
	public final void updateSliderLimits() {

		SendSpiesAdapter adapter = holdingsAdapter;
		SparseIntArray spyCounts = adapter.spyCounts;
		ArrayList<HoldingItem> selected = adapter.getSelectedHoldings();

		int selectedSpyValue = 0, maxSpyValue = 0;

		if (selected.size() == 1) {
			HoldingItem selectedItem = selected.get(0);
			selectedSpyValue = spyCounts.get(selectedItem.getId(), 0);
			maxSpyValue = getRemainingSpies(selectedItem.getId());
		} else if (selected.size() > 1) {
			maxSpyValue = getRemainingSpies(-1) / selected.size();
		}

		ownSpiesCount.setText(NumberUtils.groupingFormat.format(maxSpyValue));

		slider.setMaxValue(maxSpyValue);
		slider.setActualMaxValue(maxSpyValue);
		slider.setValue(selectedSpyValue);
	}

	@Override
	public final boolean isMoveArmyView() {
		return true;
	}

	@Override
	public final void onErrorCode(int id) {
		// An error code triggers one reload. Further codes are ignored until a load completes.
		if (!loadInProgress) {
			loadInProgress = true;

			loadSendSpies();
		}
	}

	@Override
	public final void showError(String errorCode) {
		// Both the error code and the error text variants open the same blocking error dialog.
		showBlockingErrorDialog(errorCode);
	}

	@Override
	public final void showErrorText(String errorMessage) {
		showBlockingErrorDialog(errorMessage);
	}

	@Override
	public final void onHoldingResult(Bundle viewParams, Object resultEntity) {
		loadInProgress = false;
		onLanguageChanged();
		if (resultEntity != null && model != null) {
			BaseEntity entity = (BaseEntity) resultEntity;
			handleEntityMessages(entity);
			if (!hasBlockingMessage(entity)) {
				// After a send reply, all counts and selections are cleared. Espionage data is
				// then reloaded with the espionageType and targetId captured in the send branch.
				// Types 3 and 4 also need a nonzero target. Anything else goes back through the
				// null-result path.
				if (resultEntity instanceof MessageEntity) {
					holdingsAdapter.spyCounts.clear();
					holdingsAdapter.selectedHoldings.clear();
					holdingsAdapter.selectSingleHolding();
					pendingAdapter.notifyDataSetChanged();

					// Reload espionage for the target
					SpyController controller = this.controller;
					int type = espionageType;
					SpyUser user = model.getSpyUser();
					SpyAlliance alliance = model.getSpyAlliance();
					int target = targetId;
					EspionageAsyncService service = AsyncServiceFactory
							.createAsyncService(EspionageAsyncService.class,
									new EspionageLoadCallback(type, null,
											controller.listener));
					if (type == 1 && alliance != null) {
						service.loadEspionageAlliance(alliance.getId());
					} else if (type == 2 && user != null) {
						service.loadEspionagePlayer(user.getId());
					} else if (type == 3 && target != 0) {
						service.loadEspionageNPC(target);
					} else if (type == 4 && target != 0) {
						service.loadEspionageNomadCamp(target);
					} else {
						controller.updateListener.onHoldingResult(null, null);
					}
				} else if (resultEntity instanceof RankingAlliancesDialogEntity) {
					// The ranking dialogs are shown with the activity as the helper's callbacks.
					// The player dialog also gets a SpyInviteListener bound to this view.
					RankingAlliancesDialogEntity entity1 = (RankingAlliancesDialogEntity) resultEntity;
					RankingBaseController helper = AppUtils
							.newHelperFor(RankingAlliancesDialog.class);
					helper.listener = (Controller.ControllerCallbacks) getActivity();
					DialogFactory.instantiateWithData(
							RankingAlliancesDialog.class, entity1, helper,
							viewParams, null).show(getFragmentManager(),
							"playerDialog");

					hideContent();
					enableLayout();
				} else if (resultEntity instanceof RankingPlayersDialogEntity) {
					RankingPlayersDialogEntity entity1 = (RankingPlayersDialogEntity) resultEntity;
					ControllerProvider helper = AppUtils
							.newHelperFor(RankingPlayerDialog.class);
					helper.listener = (Controller.ControllerCallbacks) getActivity();
					LoadingDialogBase dialog = DialogFactory
							.instantiateWithData(RankingPlayerDialog.class,
									entity1, helper, viewParams, null);
					dialog.callback = new SpyInviteListener(this);
					dialog.show(getFragmentManager(), "playerDialog");

					hideContent();
					enableLayout();
				} else if (resultEntity instanceof RetreatSpiesEntity) {
					RetreatSpiesEntity spiesEntity = (RetreatSpiesEntity) resultEntity;

					// Update spy mission
					SpyMission mission = (SpyMission) viewParams
							.getSerializable("SpyMission");

					mission.setTravelTime(spiesEntity.getReturningIn());
					mission.setSpyState(2);
					missionsAdapter.updateMission(mission);

					hideContent();
					enableLayout();
				} else if (resultEntity instanceof InfiltrateSpiesEntity) {
					InfiltrateSpiesEntity spiesEntity = (InfiltrateSpiesEntity) resultEntity;
					// A successful infiltration sets spy state 1 and opens its report at once. A
					// failure reloads the whole screen.
					if (spiesEntity.isSuccessfull()) {
						// Update spy mission
						SpyMission mission = (SpyMission) viewParams
								.getSerializable("SpyMission");

						mission.setSpyState(1);
						missionsAdapter.updateMission(mission);

						Bundle params = copyParams();
						controller.requestSpyReport(
								mission.getMissionId(),
								false,
								TutorialRegistry.tierForCode(mission.getHoldingType()),
								params);
					} else {
						loadSendSpies();
					}
				}
			} else {
				loadSendSpies();
			}
		} else {
			// Null resultEntity
			if (model != null) {
				// A null result, such as the send fallback, resets the selection and unblocks
				// input. Without a model, nothing happens.
				resetSelection();
				hideContent();
				enableLayout();
			}
		}
	}

	/**
	 * Starts from the player's total spy count and subtracts the counts of holdings that are
	 * neither selected nor excluded. Selected holdings are skipped because the slider is about to
	 * overwrite their counts. For example, with a total of 100, counts {A:30, B:20} and B
	 * selected, the result is 70.
	 */
	public final int getRemainingSpies(int excludeId) {
		SparseIntArray spyCounts = holdingsAdapter.spyCounts;
		SparseBooleanArray selected = holdingsAdapter.selectedHoldings;
		int spyValue = model.getSpyCount();
		for (int i = 0; i < spyCounts.size(); i++) {
			int holdingId = spyCounts.keyAt(i);
			if (holdingId != excludeId) {
				if (!selected.get(holdingId, false)) {
					spyValue -= spyCounts.get(holdingId, 0);
				}
			}
		}
		return spyValue;
	}

	/**
	 * Clears both the selection and the count for every selected holding. Counts on unselected
	 * holdings are kept. The grid, lists and footer are then rebuilt as in the cancel-mission
	 * branch.
	 */
	public final void resetSelection() {
		SparseBooleanArray selected = holdingsAdapter.selectedHoldings;
		SparseIntArray spyCounts = holdingsAdapter.spyCounts;
		for (int i = 0; i < selected.size(); i++) {
			int key = selected.keyAt(i);
			if (selected.get(key, false)) {
				selected.put(key, false);
				spyCounts.put(key, 0);
			}
		}

		holdingsAdapter.selectSingleHolding();

		beginTransition(false);

		refreshCurrentMissions();
		refreshPendingMissions();

		if (holdingsAdapter.getItemCount() == 1) {
			showSelectButtons();
		} else {
			hideFooterControls();
		}
	}

	public final void loadSendSpies() {
		// Input stays blocked until the load's reply arrives.
		disableRootView();
		disableLayout();

		if (model != null) {
			SpyUser user = model.getSpyUser();
			SpyAlliance alliance = model.getSpyAlliance();
			// The id sent with the request is the user's if there is one, otherwise the
			// alliance's, otherwise -1.
			int activeUserId;
			if (user != null) {
				activeUserId = user.getId();
			} else if (alliance != null) {
				activeUserId = alliance.getId();
			} else {
				activeUserId = -1;
			}

			// The request is chosen by the first model holding's type. Types 1 and 2 pass only the
			// owner id. Types 7, 21 and 22 pass the holding id with two zeros. Type 8 passes the
			// holding id alone. Any other type passes both the owner id and the holding id.
			HoldingItem[] holdings = model.getHoldings();
			if (holdings != null && holdings.length > 0) {
				HoldingItem firstHolding = holdings[0];
				if (firstHolding != null) {
					SpyController controller = this.controller;
					int holdingType = firstHolding.getHoldingType();
					int holdingId = firstHolding.getId();
					Bundle params = copyParams();
					SendSpiesAsyncService service = AsyncServiceFactory
							.createAsyncService(SendSpiesAsyncService.class,
									new SendSpiesCallback(params,
											controller.listener));
					if (holdingType == 1 || holdingType == 2) {
						service.loadSendSpies(activeUserId);
					} else if (holdingType == 7) {
						service.loadSendSpiesNPC(holdingId, 0, 0);
					} else if (holdingType == 8) {
						service.loadSendSpiesBarbarianCamp(holdingId);
					} else if (holdingType == 21) {
						service.loadSendSpiesRallyPoint(holdingId, 0, 0);
					} else if (holdingType == 22) {
						service.loadSendSpiesCastle(holdingId, 0, 0);
					} else {
						service.loadSendSpies(activeUserId, holdingId);
					}
					return;
				}
			}
		}
		// Reload view
		refresh();
	}

	@Override
	public final void onViewReady(Bundle params) {
		// The load starts right after the base view is set up with its params.
		super.onViewReady(params);
		// Initiate data load
		loadSendSpies();
	}

	/**
	 * The layout params are changed only when the height actually differs, which avoids extra
	 * layout passes on repeated refreshes.
	 */
	public static void setViewHeight(int height, View view) {
		if (view.getLayoutParams().height != height) {
			view.getLayoutParams().height = height;
			view.requestLayout();
		}
	}

	/**
	 * Holds a grid cell's holding image, its eye icon for active missions, and its label for the
	 * assigned spy count.
	 */
	public static final class HoldingViewHolder extends RecyclerView.ViewHolder {

		public final HoldingImageView holdingImage;
		public final View eyeIcon;
		public final TextView selectedSpies;

		public HoldingViewHolder(View itemView) {
			super(itemView);

			holdingImage = ((HoldingImageView) itemView
					.findViewById(R.id.holding_image));
			eyeIcon = itemView.findViewById(R.id.send_spies_eye_icon);

			selectedSpies = (TextView) itemView
					.findViewById(R.id.selected_spies);
		}
	}

	/**
	 * Holds a pending-list row's holding image, its count label and its cancel button.
	 */
	public final class PendingMissionHolder extends RecyclerView.ViewHolder {

		public final HoldingImageView holdingImage;
		public final TextView selectedSpies;
		public final ImageButton cancelButton;

		public PendingMissionHolder(View itemView) {
			super(itemView);

			holdingImage = ((HoldingImageView) itemView
					.findViewById(R.id.holding_image));
			selectedSpies = (TextView) itemView
					.findViewById(R.id.selected_spies);
			cancelButton = (ImageButton) itemView
					.findViewById(R.id.cancel_mission);
		}
	}

	/**
	 * Lists holdings that have a pending count. Counts are read from the shared spyCounts at bind
	 * time, and each cancel button's tag is the holding id that onClick reads.
	 */
	public final class PendingMissionsAdapter
			extends
			RecyclerView.Adapter<SendSpiesView.PendingMissionHolder> {

		public final View.OnClickListener cancelListener;
		public final SparseIntArray spyCounts;

		public ArrayList<HoldingItem> missions;

		public PendingMissionsAdapter(SparseIntArray spyCounts,
				View.OnClickListener cancelListener) {
			this.spyCounts = spyCounts;
			this.cancelListener = cancelListener;
		}

		@Override
		public final PendingMissionHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {

			View v = AppHelper.inflateView(parent, R.layout.spy_pending_mission_item,
					parent, false);
			return new PendingMissionHolder(v);
		}

		@Override
		public final void onBindViewHolder(PendingMissionHolder holder, int position) {

			// Object bind
			HoldingItem holdingItem = missions.get(position);
			int holdingId = holdingItem.getId();
			String holdingName = holdingItem.getShortName();

			// Holding image bind
			holder.holdingImage.setPositionByHoldingType(holdingItem
					.getHoldingType());
			holder.holdingImage.setText(holdingName);
			holder.holdingImage.setImageResource(GameIconResolver
					.getProvinceIconSelector(holdingItem.getHoldingType()));
			// Pending rows only display the holding. The image is neither selected nor clickable.
			holder.holdingImage.setSelected(false);
			holder.holdingImage.setClickable(false);

			// Spy count bind
			int spyCount = spyCounts.get(holdingId, 0);
			String formattedCount = NumberUtils.groupingFormat
					.format(spyCount);
			holder.selectedSpies.setText(formattedCount);

			// Cancel button
			holder.cancelButton.setTag(holdingId);
			holder.cancelButton.setOnClickListener(cancelListener);
		}

		@Override
		public final int getItemCount() {
			if (missions == null) {
				return 0;
			}
			return missions.size();
		}
	}

	/**
	 * Placeholder item for the select all cell of the holdings grid.
	 */
	public static class SelectHoldingItem extends HoldingItem {

		private static final long serialVersionUID = 605797534888212177L;

		public SelectHoldingItem(int index) {
			this();
		}

		private SelectHoldingItem() {
		}
	}

	public static final class SelectAllViewHolder extends
			RecyclerView.ViewHolder {
		public final ImageButton selectItem;

		public SelectAllViewHolder(View itemView) {
			super(itemView);

			selectItem = ((ImageButton) itemView
					.findViewById(R.id.select_item));
		}
	}

	public static final class SendSpiesAdapter extends
			RecyclerView.Adapter<RecyclerView.ViewHolder> {

		/**
		 * Selection and spy counts are keyed by holding id, and both live for as long as the
		 * adapter does. updateContent replaces only the holdings list.
		 */
		public final SparseBooleanArray selectedHoldings = new SparseBooleanArray();
		public final View.OnClickListener clickListener;
		public final SparseIntArray spyCounts;

		public ArrayList<HoldingItem> holdings;
		public boolean selectionChanged;

		public SendSpiesAdapter(View.OnClickListener clickListener) {
			this.clickListener = clickListener;
			spyCounts = new SparseIntArray();
		}

		/**
		 * True when at least one real holding is selected. The select-all cell and ids outside the
		 * current list are ignored.
		 */
		public final boolean hasSelection() {
			if (holdings == null || selectedHoldings == null
					|| selectedHoldings.size() <= 0) {
				return false;
			}

			for (HoldingItem holding : holdings) {
				if (holding instanceof SelectHoldingItem) {
					continue;
				}

				if (selectedHoldings.get(holding.getId(), false)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * On a one-holding grid, the only holding is put back into the selection. Every cell is
		 * redrawn in every case.
		 */
		public final void selectSingleHolding() {
			if (holdings != null && holdings.size() == 1
					&& holdings.get(0) != null) {
				selectedHoldings.put(holdings.get(0).getId(), true);
			}

			notifyDataSetChanged();
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
				int type) {

			RecyclerView.ViewHolder holder;
			LayoutInflater inflater = LayoutInflater
					.from(parent.getContext());
			// View type 1 is the select-all cell; everything else uses the holding cell layout.
			if (type == 1) {
				View v = inflater.inflate(R.layout.move_army_select_item,
						parent, false);
				holder = new SelectAllViewHolder(v);
			} else {
				View v = inflater.inflate(
						R.layout.component_send_spies_holdings_grid_item,
						parent, false);
				holder = new HoldingViewHolder(v);
			}

			return holder;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder,
				int position) {

			if (holder instanceof SelectAllViewHolder) {
				SelectAllViewHolder selectAllHolder = (SelectAllViewHolder) holder;

				// The cell shows the deselect icon only when every real holding is selected. Its
				// click listener receives the same flag, so one tap toggles between selecting all
				// and deselecting all.
				boolean isSelectAll = false;
				if (holdings != null && holdings.size() != 0
						&& selectedHoldings != null
						&& selectedHoldings.size() != 0) {
					isSelectAll = true;
					for (HoldingItem holdingItem : holdings) {
						if (holdingItem instanceof SelectHoldingItem) {
							continue;
						}
						if (!selectedHoldings.get(holdingItem.getId(), false)) {
							isSelectAll = false;
							break;
						}
					}
				}

				if (isSelectAll) {
					selectAllHolder.selectItem
							.setBackgroundResource(R.drawable.selector_deselect_all);
				} else {
					selectAllHolder.selectItem
							.setBackgroundResource(R.drawable.send_spies_all_selector);
				}

				selectAllHolder.selectItem
						.setOnClickListener(new SendSpiesSelectAllListener(
								this, isSelectAll));
			} else {
				HoldingViewHolder holdingHolder = (HoldingViewHolder) holder;

				// Object bind
				HoldingItem holdingItem = holdings.get(position);
				int holdingId = holdingItem.getId();
				String holdingName = holdingItem.getShortName();
				// On a one-holding grid, binding also selects the holding. That holding is then
				// neither clickable nor given a listener.
				if (holdings.size() == 1) {
					selectedHoldings.put(holdingId, true);
				}

				// Holding image bind
				holdingHolder.holdingImage.setPositionByHoldingType(holdingItem
						.getHoldingType());
				holdingHolder.holdingImage.setText(holdingName);
				holdingHolder.holdingImage
						.setImageResource(GameIconResolver
								.getProvinceIconSelector(holdingItem
										.getHoldingType()));

				holdingHolder.holdingImage.setSelected(selectedHoldings.get(
						holdingId, false));

				if (holdings.size() > 1) {
					holdingHolder.holdingImage.setClickable(true);
					holdingHolder.holdingImage
							.setOnClickListener(new SendSpiesItemClickListener(
									this, holdingId, position));
				} else {
					holdingHolder.holdingImage.setOnClickListener(null);
					holdingHolder.holdingImage.setClickable(false);
				}

				// Spy eye icon bind
				ArrayList<SpyMission> missions = holdingItem.getMissions();
				// The eye icon shows when the holding has at least one mission.
				if (missions != null && holdingItem.getMissions().size() > 0) {
					holdingHolder.eyeIcon.setVisibility(View.VISIBLE);
				} else {
					holdingHolder.eyeIcon.setVisibility(View.GONE);
				}

				// Spy count bind
				int spyCount = spyCounts.get(holdingId, 0);
				if (spyCount > 0) {
					String formattedCount = NumberUtils.groupingFormat
							.format(spyCount);
					holdingHolder.selectedSpies.setText(formattedCount);
					holdingHolder.selectedSpies.setVisibility(View.VISIBLE);
				} else {
					// The count label uses INVISIBLE rather than GONE, so cells with and without
					// counts keep the same layout.
					holdingHolder.selectedSpies.setVisibility(View.INVISIBLE);
				}
			}
		}

		@Override
		public final int getItemCount() {
			if (holdings == null) {
				return 0;
			}
			return holdings.size();
		}

		@Override
		public final int getItemViewType(int position) {
			// Returns 1 only for the select-all cell, which matches the type onCreateViewHolder
			// checks.
			HoldingItem holdingItem = holdings.get(position);
			if (holdingItem instanceof SelectHoldingItem) {
				return 1;
			}
			return 0;
		}

		/**
		 * Returns the holdings whose id is selected, in grid order. The list is empty when the
		 * grid has no items.
		 */
		public final ArrayList<HoldingItem> getSelectedHoldings() {
			ArrayList<HoldingItem> selected = new ArrayList<HoldingItem>();

			if (getItemCount() <= 0) {
				return selected;
			}

			for (HoldingItem holding : holdings) {
				if (selectedHoldings.get(holding.getId(), false)) {
					selected.add(holding);
				}
			}
			return selected;
		}

	}

}

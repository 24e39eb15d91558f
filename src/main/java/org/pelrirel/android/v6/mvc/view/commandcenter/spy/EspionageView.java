/*
 * Runs an espionage screen for one target (an alliance, a player or a holding owner) whose type
 * comes from the first holding in the model. The screen has a grid of the target's holdings to
 * select from, a list of spy missions for the selected holdings, and footer buttons for mass
 * infiltrate, retreat and last report. Requests go out through AsyncServiceFactory with a callback
 * after the screen is locked. Results arrive in onHoldingResult, because initViews makes this view
 * the controller's updateListener; that method unlocks the screen or starts a follow-up load or
 * request. HoldingsAdapter owns the selection in selectedIds, which the mission list, the mass
 * buttons and getSelectedHoldingIds all read.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;
import app.espionage.EspionageDismissListener;
import app.espionage.EspionageInviteListener;
import app.espionage.MissionsAdapter;
import app.commandcenter2.AllianceForwardCallback;
import app.commandcenter2.EspionageCallback;
import app.commandcenter2.MassEspionageAllianceCallback;
import app.commandcenter2.MassEspionagePlayerCallback;
import app.commandcenter2.RetreatAllCallback;
import app.commandcenter2.SpyMissionCallback2;
import app.commandcenter2.SpyMissionResultCallback;
import app.commandcenter2.SpyReportLauncher;
import app.commandcenter2.SpyTargetCallback;
import app.commandcenter2.UserIdCallback;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.service.results.ControllerProvider;
import app.service.results.RankingBaseController;
import app.task.AppUtils;
import ui.countdown.CountdownTimer;
import ranking2.RankingAlliancesDialog;
import ranking2.RankingPlayerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import app.game.TutorialRegistry;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.HoldingImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageNPCEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.IEspionageEntity;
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
import org.pelrirel.android.v6.util.ViewUtils;

public class EspionageView extends AbstractView<IEspionageEntity, SpyReportLauncher> implements View.OnClickListener, MapHoldingsController.HoldingResultListener, CountdownTimer.CountdownListener {

	public SpyHeaderView headerView;
	/**
	 * Owns the holding selection (selectedIds) that updateMissionList, updateActionButtons'
	 * callers and getSelectedHoldingIds read; it keeps that state across updateContent, which only
	 * swaps its item list.
	 */
	public HoldingsAdapter holdingsAdapter;
	public MissionsAdapter missionsAdapter;
	public RecyclerView holdingsRecycler, missionsRecycler;
	public View missionsListHeader;
	public SpyFooterLevelsView footerLevelsView;
	public IOButton infiltrateMassButton, retreatMassButton, lastReportMassButton;
	public TextView massEspionageLabel;
	/**
	 * Shared with MissionsAdapter from initViews; onLoaded cancels it, and onDestroyView cancels
	 * it and sets it to null.
	 */
	public CountdownTimer missionsRefresher;
	/**
	 * espionageHistoryLog switches loads to the log variants and keeps the mass buttons hidden.
	 * refreshing is set while an error-triggered reload runs and cleared when a result or holdings
	 * arrive.
	 */
	public boolean espionageHistoryLog, refreshing;

	// Gives the listeners outside this class access to the view's controller
	public static Controller getController(EspionageView view) {
		return view.controller;
	}

	/**
	 * Reloads the espionage data after a server error, but only once. refreshing stays true until
	 * onHoldingResult or updateContent with holdings clears it, so further error codes in between
	 * start no second load.
	 */
	@Override
	public final void onErrorCode(int errorCode) {
		if (!refreshing) {
			refreshing = true;
			disableLayout();
			disableRootView();
			loadEspionageData();
		}
	}

	@Override
	public final boolean hasDefaultBackground() {
		return false;
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.command_center_espionage_title);
	}

	/**
	 * Handles the entity from each request started by this view. A null result only unlocks the
	 * screen. A non-null result with a null model does nothing after the language refresh. A
	 * blocking message, a MessageEntity or a failed infiltration reloads everything. A ranking
	 * entity opens the matching dialog. A retreat or a successful infiltration updates the one
	 * mission stored in params.
	 */
	@Override
	public final void onHoldingResult(Bundle params, Object result) {
		// Cleared before anything else so that any result, even an error message, ends the guard
		// set by onErrorCode.
		refreshing = false;
		onLanguageChanged();
		if (result != null && model != null) {
			// Any non-null result is taken as a BaseEntity so its messages are shown before the
			// type checks below.
			BaseEntity baseEntity = (BaseEntity) result;
			handleEntityMessages(baseEntity);
			// When a blocking message is present, nothing from the entity is applied and the whole
			// screen is loaded again instead.
			if (!AbstractView.hasBlockingMessage(baseEntity)) {
				if (result instanceof MessageEntity) {
					loadEspionageData();
				} else if (result instanceof RankingAlliancesDialogEntity) {
					RankingBaseController dialogController = AppUtils.newHelperFor(RankingAlliancesDialog.class);
					dialogController.listener = (Controller.ControllerCallbacks) getActivity();
					// Held as the base type: on a new realm the factory makes the dialog it forks.
					LoadingDialogBase dialog = DialogFactory.instantiateWithData(RankingAlliancesDialog.class, (RankingAlliancesDialogEntity) result, dialogController, params, null);
					dialog.show(getFragmentManager(), "playerDialog");
					hideContent();
					enableLayout();
				} else if (result instanceof RankingPlayersDialogEntity) {
					ControllerProvider dialogController = AppUtils.newHelperFor(RankingPlayerDialog.class);
					dialogController.listener = (Controller.ControllerCallbacks) getActivity();
					LoadingDialogBase loadingDialogBase = DialogFactory.instantiateWithData(RankingPlayerDialog.class, (RankingPlayersDialogEntity) result, dialogController, params, null);
					// The dismiss and invite listeners get this view, so the player dialog can act
					// back on this screen.
					loadingDialogBase.addDismissListener(new EspionageDismissListener(this));
					loadingDialogBase.callback = new EspionageInviteListener(this);
					loadingDialogBase.show(getFragmentManager(), "playerDialog");
					hideContent();
					enableLayout();
				} else if (result instanceof RetreatSpiesEntity) {
					RetreatSpiesEntity rentity = (RetreatSpiesEntity) result;
					// Requires params to carry the mission under the key "SpyMission"; the updated
					// copy replaces the row in MissionsAdapter.
					SpyMission mission = (SpyMission) params.getSerializable("SpyMission");
					// The server's returning-in time becomes the mission's travel time, and state
					// 2 is one of the two states (2 and 3) that updateActionButtons passes over
					// when deciding on mass buttons.
					mission.setTravelTime(rentity.getReturningIn());
					mission.setSpyState(2);
					missionsAdapter.updateMission(mission);
					// Mass buttons depend on mission states, so they are recomputed after the
					// state change.
					updateActionButtons();
					hideContent();
					enableLayout();
				} else if (result instanceof InfiltrateSpiesEntity) {
					InfiltrateSpiesEntity ientity = (InfiltrateSpiesEntity) result;
					if (ientity.isSuccessfull()) {
						SpyMission mission = (SpyMission) params.getSerializable("SpyMission");
						// Marks the mission as state 1 and immediately asks for its spy report.
						// The report gets a copy of params, so keys added for it do not land in
						// this view's bundle.
						mission.setSpyState(1);
						missionsAdapter.updateMission(mission);
						Bundle paramsCopy = getParamsCopy();
						controller.requestSpyReport(mission.getMissionId(), false, TutorialRegistry.tierForCode(mission.getHoldingType()), paramsCopy);
					} else {
						// An unsuccessful infiltration reloads the whole screen rather than
						// patching the single row.
						loadEspionageData();
					}
				}
			} else {
				loadEspionageData();
			}
		} else if (result == null) {
			hideContent();
			enableLayout();
		}
	}

	/**
	 * Cancels the missions countdown once the base class has finished loading; the timer object is
	 * kept for the adapter.
	 */
	@Override
	public final void onLoaded() {
		super.onLoaded();
		if (missionsRefresher != null) {
			missionsRefresher.cancel();
		}
	}

	@Override
	public final void clearContent() {
		super.clearContent();
		if (model != null) {
			updateMissionList();
		}
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	/**
	 * Must run before any result arrives, because it registers this view as the controller's
	 * updateListener. It then builds the footer with the three mass buttons, the five-column
	 * holdings grid, and the missions list with its countdown.
	 */
	@Override
	public final void initViews(View rootView) {
		controller.updateListener = this;
		final Bundle params = this.params;
		if (params != null) {
			// Defaults to false when the key is missing.
			espionageHistoryLog = params.getBoolean("in_espionage_history_log", false);
		}
		// The footer is inflated with baseViewFooter as parent only for layout params; it is
		// attached by the addView call below.
		View footerView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.component_footer_mass_espionage, baseViewFooter, false);
		ViewUtils.setMargins(baseViewFooter.findViewById(R.id.footer_top_divider), 0, 0, 0, 0);
		footerLevelsView = (SpyFooterLevelsView) footerView.findViewById(R.id.spy_footer_levels);
		infiltrateMassButton = (IOButton) footerView.findViewById(R.id.spy_infiltrate_mass);
		infiltrateMassButton.setOnClickListener(this);
		retreatMassButton = (IOButton) footerView.findViewById(R.id.retreat_mass);
		retreatMassButton.setOnClickListener(this);
		lastReportMassButton = (IOButton) footerView.findViewById(R.id.last_report_mass);
		lastReportMassButton.setOnClickListener(this);
		massEspionageLabel = (TextView) footerView.findViewById(R.id.mass_espionage_lbl);
		baseViewFooter.addView(footerView);
		showFooter();
		holdingsRecycler = (RecyclerView) rootView.findViewById(R.id.holdings_recycler);
		holdingsRecycler.setNestedScrollingEnabled(false);
		// Five holdings per row in a vertically scrolling grid; with more than one holding,
		// position 0 is the select-all cell.
		holdingsRecycler.setLayoutManager(new GridLayoutManager(rootView.getContext(), 5, RecyclerView.VERTICAL, false));
		holdingsAdapter = new HoldingsAdapter(this);
		holdingsRecycler.setAdapter(holdingsAdapter);
		// Change animations are turned off, so notifyDataSetChanged after a selection change
		// redraws cells in place instead of cross-fading them.
		holdingsRecycler.getItemAnimator().setChangeDuration(0);
		((DefaultItemAnimator) holdingsRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
		// A holding chosen before the screen opened is preselected once. The key is removed from
		// params, so later uses of the same bundle do not select it again.
		if (params != null && params.containsKey("initial_selected_holding_id")) {
			int holdingId = params.getInt("initial_selected_holding_id");
			params.remove("initial_selected_holding_id");
			holdingsAdapter.selectedIds.put(holdingId, true);
		}
		missionsListHeader = rootView.findViewById(R.id.missions_list_header);
		missionsRecycler = (RecyclerView) rootView.findViewById(R.id.missions_recycler);
		missionsRecycler.setNestedScrollingEnabled(false);
		missionsRecycler.setLayoutManager(new WrapContentLinearLayoutManager(rootView.getContext()));
		// MissionsAdapter receives this countdown and this view as its click listener, so row
		// buttons end up in onClick.
		missionsRefresher = new CountdownTimer(this);
		missionsAdapter = new MissionsAdapter(missionsRefresher, this, true);
		missionsRecycler.setAdapter(missionsAdapter);
		headerView = (SpyHeaderView) rootView.findViewById(R.id.spy_header);
	}

	/**
	 * Fills the screen only when the model has at least one holding; otherwise it calls refresh().
	 * The header shows the alliance if there is one, else the player, else no owner. The adapter
	 * gets a fresh copy of the holdings, with a select-all cell first when there are two or more.
	 * For example, 3 holdings make 4 grid cells.
	 */
	@Override
	public final void updateContent() {
		if (model != null && model.getHoldings() != null && model.getHoldings().length != 0) {
			refreshing = false;
			if (model.getSpyAlliance() != null) {
				SpyAlliance alliance = model.getSpyAlliance();
				headerView.setOwnerInfo(alliance.getName(), false, alliance.getPoints(), this);
			} else if (model.getSpyUser() != null && getHoldingType() != 8) {
				SpyUser player = model.getSpyUser();
				headerView.setOwnerInfo(player.getName(), true, player.getPoints(), this);
			} else {
				headerView.setOwnerInfo(null, true, -1L, null);
			}
			HoldingsAdapter holdingsAdapter = this.holdingsAdapter;
			HoldingItem[] holdingItems = model.getHoldings();
			SparseBooleanArray sparseBooleanArray = holdingsAdapter.selectedIds;
			if (holdingItems != null && holdingItems.length > 0) {
				holdingsAdapter.holdingItems = new ArrayList<>();
				holdingsAdapter.holdingItems.addAll(Arrays.asList(holdingItems));
				if (holdingsAdapter.holdingItems.size() > 1) {
					// Example: holdings [A, B] become [select-all, A, B], while a single holding
					// [A] gets no select-all cell.
					holdingsAdapter.holdingItems.add(0, new SelectHoldingItem(0));
				}
				if (holdingItems.length == 1) {
					// A lone holding is selected automatically, so its missions show without a
					// tap.
					sparseBooleanArray.put(holdingItems[0].getId(), true);
				}
			} else {
				holdingsAdapter.holdingItems = null;
				sparseBooleanArray.clear();
			}
			holdingsAdapter.notifyDataSetChanged();
			// The mission list depends on the selection set just above, so it is rebuilt after it;
			// the footer levels and mass buttons follow.
			updateMissionList();
			footerLevelsView.setLevels(model.getEspionageLevelOwn(), model.getEspionageLevelEmperor(), model.getEspionageLevelAlliance());
			updateActionButtons();
		} else {
			// With no holdings yet, a refresh is asked for instead of drawing an empty screen.
			refresh();
		}
	}

	/**
	 * Treats the first holding's type as the type of the whole screen. Returns 0 when there is no
	 * model, no holdings or a null first entry; loadEspionageData applies the same first-holding
	 * rule.
	 */
	public final int getHoldingType() {
		if (model == null || model.getHoldings() == null || model.getHoldings().length <= 0 || model.getHoldings()[0] == null) {
			return 0;
		} else {
			return model.getHoldings()[0].getHoldingType();
		}
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.view_espionage;
	}

	/**
	 * Returns a new Bundle with all of params' entries, or an empty one when params is null, so
	 * callers can add keys for a request without changing this view's params.
	 */
	@NonNull
	public final Bundle getParamsCopy() {
		Bundle paramsCopy = new Bundle();
		Bundle b = params;
		if (b != null) {
			paramsCopy.putAll(b);
		}
		return paramsCopy;
	}

	/**
	 * The base class takes the new params first; then the screen is locked and the data is
	 * requested again.
	 */
	@Override
	public final void reload(Bundle newParams) {
		super.reload(newParams);
		disableLayout();
		disableRootView();
		loadEspionageData();
	}

	/**
	 * Walks the model's holdings in order and keeps those marked true in the adapter's selection,
	 * so selected ids that are no longer in the model are dropped. Returns null, not an empty
	 * array, when nothing is selected; the mass actions check for both. Example: holdings 10, 11
	 * and 12 with 12 and 10 selected give [10, 12].
	 */
	public final int[] getSelectedHoldingIds() {
		int[] res;
		ArrayList<Integer> ids = new ArrayList<>();
		SparseBooleanArray selectedHoldings = holdingsAdapter.selectedIds;
		for (HoldingItem holdingItem : model.getHoldings()) {
			if (selectedHoldings.get(holdingItem.getId(), false)) {
				ids.add(holdingItem.getId());
			}
		}
		int size = ids.size();

		if (size > 0) {
			res = new int[size];
			for (int i = 0; i < size; i++) {
				res[i] = ids.get(i);
			}
		} else {
			res = null;
		}
		return res;
	}

	/**
	 * Passes the screen's holding type through TutorialRegistry.tierForCode to choose whose id the
	 * mass actions target: tiers 2 and 4 use the spy user, tier 1 the alliance, tier 3 the NPC
	 * entity's owner id. The result stays -1 for any other tier or with no model, and the mass
	 * actions then do nothing because they require an id above 0.
	 */
	public final int getTargetId() {
		int targetId = -1;
		int type = TutorialRegistry.tierForCode(getHoldingType());
		if (model != null) {
			if (type == 2) {
				targetId = model.getSpyUser().getId();
			} else if (type == 1) {
				targetId = model.getSpyAlliance().getId();
			} else if (type == 3) {
				// Tier 3 expects the model to be an EspionageNPCEntity.
				targetId = ((EspionageNPCEntity) model).getToOwnerId();
			} else if (type == 4) {
				targetId = model.getSpyUser().getId();
			}
		}
		return targetId;
	}

	/**
	 * Requests fresh data using the same tier mapping as getTargetId: tier 1 by alliance id, tier
	 * 2 by player id, tier 3 by the first holding's id, and tier 4 by both player and holding id.
	 * Each uses the log variant when espionageHistoryLog is set. A tier without its owner falls
	 * through to a null result sent through the controller's updateListener, which only unlocks
	 * the screen.
	 */
	public final void loadEspionageData() {
		if (model != null) {
			disableRootView();
			disableLayout();
			Bundle paramsCopy = getParamsCopy();
			int holdingType = 0;
			int holdingId = 0;
			// Same first-holding rule as getHoldingType; type and id stay 0 when that holding is
			// missing.
			if (model != null && model.getHoldings() != null && model.getHoldings().length > 0 && model.getHoldings()[0] != null) {
				holdingType = model.getHoldings()[0].getHoldingType();
				holdingId = model.getHoldings()[0].getId();
			}
			SpyReportLauncher controller = this.controller;
			int type = TutorialRegistry.tierForCode(holdingType);
			SpyUser player = model.getSpyUser();
			SpyAlliance alliance = model.getSpyAlliance();
			boolean logMode = espionageHistoryLog;
			int finalHoldingId = holdingId;
			// The callback gets a copy of params together with the controller's listener.
			EspionageAsyncService service = AsyncServiceFactory.createAsyncService(EspionageAsyncService.class, new EspionageCallback(paramsCopy, controller.listener));
			if (type == 1 && alliance != null) {
				if (logMode) {
					service.loadEspionageAllianceLog(alliance.getId(), true);
				} else {
					service.loadEspionageAlliance(alliance.getId());
				}
			} else if (type == 2 && player != null) {
				if (logMode) {
					service.loadEspionagePlayerLog(player.getId(), true);
				} else {
					service.loadEspionagePlayer(player.getId());
				}
			} else if (type == 3) {
				if (logMode) {
					service.loadEspionageNPCLog(finalHoldingId, true);
				} else {
					service.loadEspionageNPC(finalHoldingId);
				}
			} else if (type == 4 && player != null) {
				if (logMode) {
					service.loadEspionageBarbarianCampLog(player.getId(), finalHoldingId, true);
				} else {
					service.loadEspionageBarbarianCamp(player.getId(), finalHoldingId);
				}
			} else {
				controller.updateListener.onHoldingResult(paramsCopy, null);
			}
		} else {
			hideContent();
			enableLayout();
		}
	}

	/**
	 * Chooses which mass buttons to show, all hidden by default. The outer loop skips holdings
	 * without missions and holdings whose missions are all in state 2 or 3. At the first holding
	 * with any other state, outside history-log mode, it counts missions across all holdings and
	 * turns the buttons on once the count passes 1. The label shows whenever any button does.
	 */
	public final void updateActionButtons() {
		boolean canMassInfiltrate = false, canMassRetreat = false, canMassLastReport = false;

		for (HoldingItem holdingItem : model.getHoldings()) {
			if (holdingItem.getMissions() != null) {
				boolean onlyRetreatingSpies = true;
				for (SpyMission mission : holdingItem.getMissions()) {
					if (mission.getSpyState() != 2 && mission.getSpyState() != 3) {
						onlyRetreatingSpies = false;
						break;
					}
				}
				if (!onlyRetreatingSpies) {
					if (!espionageHistoryLog && model != null && model.getHoldings() != null) {
						int spiesCount = 0;
						for (HoldingItem item : model.getHoldings()) {
							if (item.getMissions() != null) {
								spiesCount += item.getMissions().size();
								// Example: one mission on each of two holdings gives counts of 1
								// and then 2, so the buttons turn on at the second holding. A
								// single mission overall leaves them all hidden. Missions in any
								// state are counted.
								if (spiesCount > 1) {
									// The infiltrate button's text switches depending on whether
									// the model reports spies already infiltrated.
									if (model.isHaveSpiesInfiltrated()) {
										infiltrateMassButton.setText(R.string.command_center_espionage_spy_btn);
									} else {
										infiltrateMassButton.setText(R.string.command_center_espionage_infiltrate_btn);
									}
									canMassLastReport = model.isLastReportAvailable();
									canMassInfiltrate = model.isCanMassInfiltrate();
									// Last report is offered only together with mass infiltrate.
									if (!canMassInfiltrate) {
										canMassLastReport = false;
									}
									canMassRetreat = true;
									break;
								}
							}
						}
					}
					// Ends the outer loop at the first holding with a mission outside states 2 and
					// 3, whether or not the buttons were turned on.
					break;
				}
			}
		}
		infiltrateMassButton.setVisibility(canMassInfiltrate ? View.VISIBLE : View.GONE);
		retreatMassButton.setVisibility(canMassRetreat ? View.VISIBLE : View.GONE);
		lastReportMassButton.setVisibility(canMassLastReport ? View.VISIBLE : View.GONE);
		boolean showEspionageLabel = canMassInfiltrate || canMassRetreat || canMassLastReport;
		massEspionageLabel.setVisibility(showEspionageLabel ? View.VISIBLE : View.GONE);
	}

	/**
	 * Every click first locks the screen and plays a sound. Each branch then starts a request or a
	 * controller action, or unlocks the screen itself. Mission rows pass their SpyMission through
	 * the clicked view's tag.
	 */
	@Override
	public final void onClick(View v) {
		SpyReportLauncher spyReportLauncher;
		disableRootView();
		disableLayout();
		playSoundFx();
		// A tap on a holding or on the select-all cell only rebuilds the mission list from the
		// current selection, then unlocks.
		if (v.getId() == R.id.select_item || v.getId() == R.id.holding_image) {
			updateMissionList();
			hideContent();
			enableLayout();
		} else if (v.getId() == R.id.spy_infiltrate) {
			SpyMission mission = (SpyMission) v.getTag();
			if (mission.getSpyState() == 0) {
				// Spies not infiltrated yet. Try to infiltrate
				spyReportLauncher = controller;
				AsyncServiceFactory
						.createAsyncService(EspionageAsyncService.class, new SpyMissionResultCallback(spyReportLauncher, spyReportLauncher.listener, mission))
						.infiltrateSpies(mission.getMissionId());
			} else {
				// Spies already infiltrated. Request a spy report
				Bundle bundle = getParamsCopy();
				controller.requestSpyReport(mission.getMissionId(), false, TutorialRegistry.tierForCode(mission.getHoldingType()), bundle);
			}
		} else if (v.getId() == R.id.retreat) {
			// The retreat callback receives the mission so it can be updated when the result comes
			// back.
			SpyMission mission = (SpyMission) v.getTag();
			spyReportLauncher = controller;
			AsyncServiceFactory
					.createAsyncService(EspionageAsyncService.class, new SpyMissionCallback2(spyReportLauncher, spyReportLauncher.listener, mission))
					.retreatSpies(mission.getMissionId());
		} else if (v.getId() == R.id.last_report) {
			SpyMission mission = (SpyMission) v.getTag();
			Bundle paramsCopy2 = getParamsCopy();
			// Uses the holding's last report id that updateMissionList copied onto the mission,
			// passing true where the infiltrate paths pass false.
			controller.requestSpyReport(mission.getHoldingLastReport(), true, TutorialRegistry.tierForCode(mission.getHoldingType()), paramsCopy2);
		} else if (v.getId() == R.id.send) {
			SpyMission mission = (SpyMission) v.getTag();
			spyReportLauncher = controller;
			int holdingType = mission.getHoldingType();
			int holdingId = mission.getHoldingId();
			SpyUser player = model.getSpyUser();
			int posX = mission.getPosX();
			int posY = mission.getPosY();
			Bundle sendParams = new Bundle();
			sendParams.putInt("holdingType", holdingType);
			if (player != null) {
				sendParams.putString("userName", player.getName());
			}
			sendParams.putBoolean("attack_from_global_map", true);
			SendSpiesAsyncService service = AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new SpyTargetCallback(sendParams, spyReportLauncher.listener));
			if (holdingType == 22) {
				service.loadSendSpiesCastle(holdingId, posX, posY);
			} else if (holdingType == 21) {
				service.loadSendSpiesRallyPoint(holdingId, posX, posY);
			} else if (holdingType == 7) {
				service.loadSendSpiesNPC(holdingId, posX, posY);
			} else if ((holdingType == 2 || holdingType == 1) && player != null) {
				service.loadSendSpies(player.getId());
			} else if (holdingType == 8) {
				service.loadSendSpiesBarbarianCamp(holdingId);
			} else if (player != null) {
				service.loadSendSpies(player.getId(), holdingId);
			} else {
				spyReportLauncher.updateListener.onHoldingResult(sendParams, null);
			}
		} else if (v.getId() == R.id.show_on_map) {
			SpyMission mission = (SpyMission) v.getTag();
			controller.openCoordinates(mission.getPosX(), mission.getPosY());
		} else if (v.getId() == R.id.alliance_name) {
			if (model.getSpyAlliance() != null) {
				spyReportLauncher = controller;
				int allianceId = model.getSpyAlliance().getId();
				AsyncServiceFactory
						.createAsyncService(RankingAsyncService.class, new AllianceForwardCallback(spyReportLauncher, spyReportLauncher.listener, allianceId))
						.openAlliance(allianceId);
			} else if (model.getSpyUser() != null) {
				spyReportLauncher = controller;
				int userId = model.getSpyUser().getId();
				AsyncServiceFactory
						.createAsyncService(RankingAsyncService.class, new UserIdCallback(spyReportLauncher, spyReportLauncher.listener, userId))
						.openPlayer(userId);
			}
		} else if (v.getId() == R.id.spy_infiltrate_mass) {
			int targetId = getTargetId();
			if (targetId > 0) {
				Bundle paramsCopy3 = getParamsCopy();
				int[] selectedIds = getSelectedHoldingIds();
				if (selectedIds == null || selectedIds.length <= 0) {
					showStyledToast(R.drawable.img_system_messages_negative, getString(R.string.espionage_not_selected_province));
					hideContent();
					enableLayout();
				} else {
					spyReportLauncher = controller;
					if (1 == TutorialRegistry.tierForCode(getHoldingType())) {
						AsyncServiceFactory
								.createAsyncService(EspionageAsyncService.class, new MassEspionageAllianceCallback(paramsCopy3, spyReportLauncher.listener))
								.spyAlliance(targetId, selectedIds, false);
					} else {
						AsyncServiceFactory
								.createAsyncService(EspionageAsyncService.class, new MassEspionagePlayerCallback(paramsCopy3, spyReportLauncher.listener))
								.spyPlayer(targetId, selectedIds, false);
					}
				}
			} else {
				hideContent();
				enableLayout();
			}
		} else if (v.getId() == R.id.retreat_mass) {
			int targetId = getTargetId();
			if (targetId > 0) {
				int[] selectedIds = getSelectedHoldingIds();
				if (selectedIds == null || selectedIds.length <= 0) {
					showStyledToast(R.drawable.img_system_messages_negative, getString(R.string.espionage_not_selected_province));
					hideContent();
					enableLayout();
				} else {
					spyReportLauncher = controller;
					AsyncServiceFactory
							.createAsyncService(EspionageAsyncService.class, new RetreatAllCallback(spyReportLauncher, spyReportLauncher.listener))
							.retreatAll(targetId, selectedIds);
				}
			} else {
				hideContent();
				enableLayout();
			}
		} else if (v.getId() == R.id.last_report_mass) {
			int targetId = getTargetId();
			if (targetId > 0) {
				Bundle paramsCopy4 = getParamsCopy();
				int[] selectedIds = getSelectedHoldingIds();
				if (selectedIds == null || selectedIds.length <= 0) {
					showStyledToast(R.drawable.img_system_messages_negative, getString(R.string.espionage_not_selected_province));
					hideContent();
					enableLayout();
				} else {
					spyReportLauncher = controller;
					if (1 == TutorialRegistry.tierForCode(getHoldingType())) {
						AsyncServiceFactory
								.createAsyncService(EspionageAsyncService.class, new MassEspionageAllianceCallback(paramsCopy4, spyReportLauncher.listener))
								.spyAlliance(targetId, selectedIds, true);
					} else {
						AsyncServiceFactory
								.createAsyncService(EspionageAsyncService.class, new MassEspionagePlayerCallback(paramsCopy4, spyReportLauncher.listener))
								.spyPlayer(targetId, selectedIds, true);
					}
				}
			} else {
				hideContent();
				enableLayout();
			}
		} else {
			hideContent();
			enableLayout();
		}
	}

	/**
	 * Collects the missions of every selected holding, in the model's holding order, into a new
	 * list for MissionsAdapter. Each mission is stamped with its holding's name, type, id and last
	 * report id, so the row buttons in onClick can use them. An empty result hides both the list
	 * and its header.
	 */
	public final void updateMissionList() {
		ArrayList<SpyMission> missions = new ArrayList<>();
		HoldingItem firstSelectedHolding = null;
		boolean foundSelectedHolding = false;
		if (model != null && model.getHoldings() != null && holdingsAdapter.holdingItems != null) {
			SparseBooleanArray selectedHoldings = holdingsAdapter.selectedIds;
			if (selectedHoldings != null && selectedHoldings.size() > 0) {
				// Only a check that at least one real holding, not the select-all cell, is
				// selected; the missions are gathered below from model.getHoldings().
				for (HoldingItem holdingItem : holdingsAdapter.holdingItems) {
					if (!(holdingItem instanceof SelectHoldingItem) && selectedHoldings.get(holdingItem.getId(), false)) {
						foundSelectedHolding = true;
						break;
					}
				}
				if (foundSelectedHolding) {
					int i = 0;
					SparseBooleanArray selectedHoldings2 = holdingsAdapter.selectedIds;
					for (HoldingItem holdingItem2 : model.getHoldings()) {
						if (selectedHoldings2.get(holdingItem2.getId(), false)) {
							ArrayList<SpyMission> currentMissions = holdingItem2.getMissions();
							if (currentMissions != null && currentMissions.size() > 0) {
								for (SpyMission spyMission : currentMissions) {
									spyMission.setHoldingName(holdingItem2.getName());
									spyMission.setHoldingType(holdingItem2.getHoldingType());
									spyMission.setHoldingId(holdingItem2.getId());
									spyMission.setHoldingLastReport(holdingItem2.getLastReportId());
									missions.add(spyMission);
								}
								// The header shows a holding only while no later selected holding has missions
								firstSelectedHolding = i == 0 ? holdingItem2 : null;
							}
							// i counts every selected holding, with or without missions, so only
							// the first selected holding can become the header's holding.
							i++;
						}
					}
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
		// A new list is handed over on each call, so the adapter never keeps the previous one.
		missionsAdapter.missions = missions;
		missionsAdapter.notifyDataSetChanged();
		headerView.setHoldingItem(firstSelectedHolding);
	}

	/**
	 * Drops the adapter's reference back to this view and stops and releases the countdown before
	 * the base class tears down the view.
	 */
	@Override
	public final void onDestroyView() {
		if (missionsAdapter != null) {
			missionsAdapter.clickListener = null;
		}
		if (missionsRefresher != null) {
			missionsRefresher.cancel();
			missionsRefresher = null;
		}
		super.onDestroyView();
	}

	/**
	 * Grid cell for one holding; its image view shows the name, the icon for the holding type and
	 * the selected state.
	 */
	public static final class HoldingViewHolder extends RecyclerView.ViewHolder {
		public final HoldingImageView holdingImageView;

		public HoldingViewHolder(View itemView) {
			super(itemView);
			holdingImageView = (HoldingImageView) itemView.findViewById(R.id.holding_image);
		}
	}

	/**
	 * Grid cell for the select-all button, created for view type 1.
	 */
	public static final class SelectViewHolder extends RecyclerView.ViewHolder {
		public final ImageButton selectButton;

		public SelectViewHolder(View itemView) {
			super(itemView);
			selectButton = (ImageButton) itemView.findViewById(R.id.select_item);
		}
	}

	// Placeholder item that shows the select-all button in the holdings grid
	public static class SelectHoldingItem extends HoldingItem {
		public SelectHoldingItem(int ignored) {
			this();
		}

		private SelectHoldingItem() {
		}
	}

	/**
	 * Adapter for the holdings grid. selectedIds maps holding id to selected and outlives
	 * holdingItems, which the view replaces on each updateContent. Whenever the list has more than
	 * one entry, position 0 holds the select-all cell.
	 */
	public static final class HoldingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		public ArrayList<HoldingItem> holdingItems;
		public final View.OnClickListener clickListener;
		public final SparseBooleanArray selectedIds = new SparseBooleanArray();

		public HoldingsAdapter(View.OnClickListener clickListener) {
			this.clickListener = clickListener;
		}

		@Override
		public final int getItemCount() {
			if (holdingItems == null) {
				return 0;
			}
			return holdingItems.size();
		}

		/**
		 * Returns 1 for the select-all cell and 0 for holdings; onCreateViewHolder relies on the
		 * same numbers.
		 */
		@Override
		public final int getItemViewType(int position) {
			if (holdingItems.get(position) instanceof SelectHoldingItem) {
				return 1;
			}
			return 0;
		}

		/**
		 * For the select-all cell, checks whether every real holding is selected and shows the
		 * deselect-all or select-all background, passing that flag to its listener. For a holding
		 * cell with several items, the selected state comes from selectedIds. A lone holding is
		 * forced selected and made unclickable.
		 */
		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			if (viewHolder instanceof SelectViewHolder) {
				SelectViewHolder selectViewHolder = (SelectViewHolder) viewHolder;
				SparseBooleanArray selectedIds = this.selectedIds;
				ArrayList<HoldingItem> holdingItems = this.holdingItems;
				boolean areAllSelected = true;
				// An empty list or an empty selection counts as not all selected, so the button
				// offers select-all.
				if (holdingItems == null || holdingItems.size() == 0 || selectedIds == null || selectedIds.size() == 0) {
					areAllSelected = false;
				} else {
					Iterator<HoldingItem> it = this.holdingItems.iterator();
					while (true) {
						if (!it.hasNext()) {
							break;
						}
						HoldingItem holdingItem = it.next();
						if (!(holdingItem instanceof SelectHoldingItem)) {
							if (!selectedIds.get(holdingItem.getId(), false)) {
								areAllSelected = false;
								break;
							}
						}
					}
				}
				if (areAllSelected) {
					selectViewHolder.selectButton.setBackgroundResource(R.drawable.selector_deselect_all);
				} else {
					selectViewHolder.selectButton.setBackgroundResource(R.drawable.send_spies_all_selector);
				}
				selectViewHolder.selectButton.setOnClickListener( new EspionageSelectAllListener(this, areAllSelected));
				return;
			}
			HoldingViewHolder holdingViewHolder = (HoldingViewHolder) viewHolder;
			HoldingItem holdingItem2 = this.holdingItems.get(position);
			int holdingId = holdingItem2.getId();
			holdingViewHolder.holdingImageView.setPositionByHoldingType(holdingItem2.getHoldingType());
			holdingViewHolder.holdingImageView.setText(holdingItem2.getName());
			holdingViewHolder.holdingImageView.setImageResource(GameIconResolver.getProvinceIconSelector(holdingItem2.getHoldingType()));
			// More than one item means the select-all cell is present as well, so only a single
			// real holding reaches the path below.
			if (this.holdingItems.size() > 1) {
				holdingViewHolder.holdingImageView.setSelected(selectedIds.get(holdingId, false));
				holdingViewHolder.holdingImageView.setOnClickListener( new EspionageItemClickListener(this, holdingId, position));
				return;
			}
			// Writing to selectedIds while binding keeps a lone holding in the selection, so
			// getSelectedHoldingIds and updateMissionList see it as selected.
			selectedIds.put(holdingId, true);
			holdingViewHolder.holdingImageView.setSelected(true);
			holdingViewHolder.holdingImageView.setOnClickListener(null);
			holdingViewHolder.holdingImageView.setClickable(false);
		}

		/**
		 * i is the view type from getItemViewType, and 1 means the select-all cell.
		 */
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
			if (i == 1) {
				return new SelectViewHolder(from.inflate(R.layout.move_army_select_item, viewGroup, false));
			}
			return new HoldingViewHolder(from.inflate(R.layout.spy_holding_item, viewGroup, false));
		}
	}
}

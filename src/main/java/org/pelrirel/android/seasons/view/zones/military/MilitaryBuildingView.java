/*
 * Displays one military building's legion: the unit type name, a capacity bar, skill icons, and
 * the pause, upgrade, change, restore and traditions actions. A two-page pager switches between
 * the building's current barracks and its alternative barracks. updateView reads the loaded
 * BuildingData entity and stops with an error if the legion or barracks is missing; otherwise it
 * installs the pager adapter and refreshes the buttons and the widgets that depend on the
 * barracks. User actions either call the FortificationPresenter or open dialogs whose listeners
 * are separate classes holding this view. The fields barracks, isCurrentLegion and pageFlipped are
 * shared state: togglePage swaps them when the page changes, and the restore, change and unpause
 * flows set pendingSwitch or restorePending so that the next updateView resets the page state.
 */
package org.pelrirel.android.seasons.view.zones.military;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import org.pelrirel.api.data.entity.ArmyInfo;
import org.pelrirel.api.data.entity.BarracksData;
import org.pelrirel.api.data.entity.Building2;
import org.pelrirel.api.data.entity.BuildingData;
import org.pelrirel.api.data.entity.BuildingUpgrade;
import org.pelrirel.api.data.entity.LegionSkill;
import org.pelrirel.api.data.entity.UpgradeInfo;
import org.pelrirel.api.data.entity.VillageData;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.Presenter;
import org.pelrirel.android.seasons.controller.buildings.FortificationPresenter;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontalWithImage;
import org.pelrirel.android.seasons.custom.widget.WrapContentHeightViewPager;
import org.pelrirel.android.seasons.dialog.Dialog2;
import org.pelrirel.android.seasons.dialog.DialogConstants;
import org.pelrirel.android.seasons.dialog.DialogFactory;
import org.pelrirel.android.seasons.dialog.RestoreArmyDialog;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.TabBuildingView;
import org.pelrirel.android.seasons.view.battles.LegionUtils;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.village.SeasonVillage;

/**
 * Registers itself as the pager's listener in initUI. Only c_ does any work; the other two
 * callbacks are empty.
 */
public class MilitaryBuildingView extends TabBuildingView implements ViewPager.e {
	@Override
	public Presenter createPresenter() {
		// Every cast of presenter to FortificationPresenter in this class depends on this
		// returning that type.
		return updateVillageFlag();
	}
	
	@Override
	protected void initUI(View view) {
		super.initUI(view);
		showLoading();
		this.buildingInfo.setVisibility(View.GONE);
		this.description.setVisibility(View.GONE);
		// pageFlipped true stands for the first page. This matches the hidden left arrow and
		// visible right arrow set just below.
		this.pageFlipped = true;
		this.firstLoad = true;
		this.isCurrentLegion = true;
		// needsAdapter lets the first updateView create and attach the LegionPagerAdapter.
		this.needsAdapter = true;
		this.soldierTypeText = ((TextView) view.findViewById(R.id.soldier_type));
		this.capacityBar = ((CustomProgressBarHorizontalWithImage) view.findViewById(R.id.unit_capacity));
		this.pausedLabel = ((TextView) view.findViewById(R.id.paused));
		this.restoreButton = ((Button) view.findViewById(R.id.restore_army));
		// The restore button, both arrows and the traditions button all route to onClick, which
		// dispatches on the view id.
		this.restoreButton.setOnClickListener(this);
		this.legionSkillsTitle = ((TextView) view.findViewById(R.id.legion_skills_title));
		styleText(this.legionSkillsTitle, 15);
		this.skillsList1 = ((LinearLayout) view.findViewById(R.id.legion_skills_list1));
		this.skillsList2 = ((LinearLayout) view.findViewById(R.id.legion_skills_list2));
		this.leftArrow = ((ImageView) view.findViewById(R.id.left_arrow));
		this.leftArrow.setVisibility(View.INVISIBLE);
		this.rightArrow = ((ImageView) view.findViewById(R.id.right_arrow));
		this.leftArrow.setOnClickListener(this);
		this.rightArrow.setOnClickListener(this);
		setupExtraInfo(view);
		this.pager = ((WrapContentHeightViewPager) view.findViewById(R.id.pager));
		this.pager.setCurrentItem(0);
		this.pager.setOnPageChangeListener(this);
		c(false);
	}

	@Override
	public void c_(int i) {
		// The index i is ignored, so the page state is tracked only by alternating between the two
		// pages on each call.
		togglePage();
	}

	@Override
	public void b_(int i) {
		 // Not used
	}

	@Override
	public void a(int i, float v, int i1) {
        // Not used
	}

	@Override
	protected void styleText(TextView paramTextView, int paramInt) {
		paramTextView.setTypeface(ImperiaSeasonsApp.getTypeface(l()));
		// Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is in scaled pixels.
		paramTextView.setTextSize(2, paramInt);
	}

	private void setupExtraInfo(View paramView) {
		this.traditionsButton = (Button) paramView
				.findViewById(R.id.military_traditions_btn);
		this.traditionsButton.setOnClickListener(this);
	}

	@Override
	protected boolean isTabLayout() {
		return false;
	}

	private void updateCapacity() {
		// Capacity comes from the entity, while the unit count comes from whichever barracks is
		// currently shown in the barracks field.
		int i = ((BuildingData) this.entity).getCapacity().intValue();
		int j = this.barracks.getUnitCount().intValue();
		// The secondary progress adds (clinic level + 10) percent of the capacity
		int k = (int) Math.ceil(i * ((k()
				.getInt("clinic_level") + 10) / 100.0));
		// Example: capacity 200 and clinic_level 5 give k = ceil(200 * 15 / 100.0) = 30. With 120
		// units, the primary progress is 120 and the secondary progress is 150.
		this.capacityBar.setSecondaryProgress(0);
		this.capacityBar.setMax(i);
		this.capacityBar.reset();
		this.capacityBar.setProgressWithText(j, "");
		this.capacityBar.setSecondaryProgress(j + k);
	}

	/**
	 * Redraws the three widgets that depend on the barracks field. Callers must set barracks
	 * first, as updateView and togglePage do.
	 */
	private void refreshView() {
		updateSoldierType();
		updateCapacity();
		populateUnitIcons();
	}

	/**
	 * Starts from the base unit name, then replaces it with the elite name for tier 2 or the
	 * veteran name for tier 3. For example, "PM" in a tier-3 building yields
	 * military_pikeman_veteran. buildingType must already be set, which updateView does before
	 * refreshView.
	 */
	private void updateSoldierType() {
		String str = this.barracks.getUnitType();
		int i = LegionUtils.getUnitNameRes(str);
		int j = LegionUtils.getBuildingTier(this.buildingType);
		if (j == 2) {
			i = eliteStringRes(str);
		} else if (j == 3) {
			i = veteranStringRes(str);
		}
		this.soldierTypeText.setText(b(i));
	}

	/**
	 * Maps a unit code to its veteran-name resource. An unrecognised code returns -1.
	 */
	private int veteranStringRes(String str) {
		int i = -1;
		switch (str) {
		case "SM":
			i = R.string.military_swordsman_veteran;
			break;
		case "PM":
			i = R.string.military_pikeman_veteran;
			break;
		case "BM":
			i = R.string.military_bowman_veteran;
			break;
		case "CM":
			i = R.string.military_crossbowman_veteran;
			break;
		case "LC":
			i = R.string.military_light_cavalry_veteran;
			break;
		case "HC":
			i = R.string.military_heavy_cavalry_veteran;
			break;
		case "CT":
			i = R.string.military_catapult_veteran;
			break;
		case "BA":
			i = R.string.military_ballista_veteran;
			break;
		}
		return i;
	}

	/**
	 * Maps a unit code to its elite-name resource. An unrecognised code returns -1, and "BA" maps
	 * to the improved resource.
	 */
	private int eliteStringRes(String str) {
		int i = -1;
		switch (str) {
		case "SM":
			i = R.string.military_swordsman_elite;
			break;
		case "PM":
			i = R.string.military_pikeman_elite;
			break;
		case "BM":
			i = R.string.military_bowman_elite;
			break;
		case "CM":
			i = R.string.military_crossbowman_elite;
			break;
		case "LC":
			i = R.string.military_light_cavalry_elite;
			break;
		case "HC":
			i = R.string.military_heavy_cavalry_elite;
			break;
		case "CT":
			i = R.string.military_catapult_elite;
			break;
		case "BA":
			i = R.string.military_ballista_improved;
			break;
		}
		return i;
	}

	@Override
	protected void updateView() {
		// loading is cleared before the checks, so the error path also leaves it false.
		this.loading = false;
		// Without a legion or barracks nothing below can render. The early return keeps the
		// remaining steps from dereferencing them.
		if ((entity == null)
				|| (((BuildingData) entity).getLegion() == null)
				|| (((BuildingData) entity).getBarracks() == null)) {
			showError(R.string.probem_occurred);
			closeView();
			return;
		} else if (needsAdapter) {
			LegionPagerAdapter adapter = new LegionPagerAdapter(l(),
					(BuildingData) this.entity);
			pager.setAdapter(adapter);
		}
		// pendingSwitch is set only when the second page was showing as a restore or unpause
		// began. Toggling here flips the page state back.
		if (pendingSwitch) {
			togglePage();
			pendingSwitch = false;
			canDismiss = false;
		}
		// buildingType must be set before refreshView, because updateSoldierType reads the tier
		// from it.
		this.buildingType = ((BuildingData) this.entity).getLegion().getBuildingType();
		checkUpgradeCanceled();
		// updateRestoreButton reads the barracks straight from the entity, not from the barracks
		// field assigned further down.
		updateRestoreButton();
		applyDiamondsSpent();
		this.legion = ((BuildingData) this.entity).getLegion();
		this.changeAllowed = ((BuildingData) this.entity).isChangeAllowed();
		updatePauseButton();
		updateUpgradeButtons();
		// After each load the barracks field points at the current barracks again.
		this.barracks = ((BuildingData) this.entity).getBarracks();
		updateTraditionsButton();
		refreshView();
		// These two flags choose the dialog texts used later by onClick, onChangeClick,
		// showPauseDialog and showTraditionsDialog.
		this.canDismiss = ((BuildingData) this.entity).canDismiss();
		this.canChange = ((BuildingData) this.entity).canChange();
		finishPageSwitch();
	}

	private void finishPageSwitch() {
		// Acts only after a direct confirmChange set restorePending while the left arrow showed
		// the second page. It restores the first-page arrows and flips pageFlipped to match,
		// without moving the pager.
		if ((restorePending) && (leftArrow.getVisibility() == View.VISIBLE)) {
			this.rightArrow.setVisibility(View.VISIBLE);
			this.leftArrow.setVisibility(View.GONE);
			this.pageFlipped = (!this.pageFlipped);
			this.restorePending = false;
		}
	}

	/**
	 * The label chosen here also decides behaviour: onClick compares the button text with
	 * confirm_change to pick its branch.
	 */
	private void updateRestoreButton() {
		int j;
		if (canRestoreLegion(this.isCurrentLegion)) {
			this.restoreButton.setText(b(R.string.recover));
			this.restoreButton
					.setBackgroundResource(R.drawable.selector_green_button);
		} else {
			this.restoreButton.setText(b(R.string.confirm_change));
			this.restoreButton
					.setBackgroundResource(R.drawable.selector_default_positive_btn);
		}
		boolean flag = ((BuildingData) this.entity).getBarracks().getUnitCount().intValue() == ((BuildingData) entity)
				.getCapacity().intValue();
		// The button is hidden only when the current legion is full, for example 200 units with
		// capacity 200. A full alternative barracks still shows it.
		if (this.isCurrentLegion && flag) {
			j = View.GONE;
		} else {
			j = View.VISIBLE;
		}
		this.restoreButton.setVisibility(j);
	}

	private void updatePauseButton() {
		String str;
		int i;
		// The paused label and the play or pause icon follow the entity's paused flag.
		if (((BuildingData) entity).isPaused()) {
			str = b(R.string.unpause);
			i = R.drawable.selector_play;
			this.pausedLabel.setVisibility(View.VISIBLE);
		} else {
			str = b(R.string.pause);
			i = R.drawable.selector_pause;
			this.pausedLabel.setVisibility(View.GONE);
		}
		this.pauseButton.setImageResource(i);
		this.pauseText.setText(str);
	}

	private void updateUpgradeButtons() {
		boolean upgradeLocked = false;
		BuildingUpgrade upgrade = ((BuildingData) this.entity)
				.getUpgrade();
		boolean upgrading = upgrade != null;
		// An upgrade whose status is 3 locks the upgrade, pause and change buttons. Any upgrade in
		// progress also disables change.
		if (upgrading) {
			upgradeLocked = upgrade.getStatus().intValue() == 3;
		}
		updateUpgrade(upgrading, upgradeLocked, upgrade);
		// A locked upgrade keeps whatever label and icon the upgrade button already had.
		if (!upgradeLocked) {
			updateUpgradeLabel(upgrading);
		}
		this.changeButton.setEnabled((!upgradeLocked) && (!upgrading));
		// When change is allowed, the tab host is set up and the change icon turns green.
		if (changeAllowed) {
			((MilitaryBuildingTabHost) p())
					.setupTabHost((ViewGroup) v());
			this.changeButton
					.setImageResource(R.drawable.selector_change_left_green);
		}
		this.upgradeButton.setEnabled(!upgradeLocked);
		this.pauseButton.setEnabled(!upgradeLocked);
	}

	private void updateUpgradeLabel(boolean paramBoolean) {
		// canAfford is read even while upgrading, so the entity must always carry UpgradeInfo.
		boolean flag = ((BuildingData) this.entity).getUpgradeInfo().canAfford();
		int i;
		String str;
		if (paramBoolean) {
			str = b(R.string.cancel_upgrade);
			i = R.drawable.selector_cancel_upgrade_center;
		} else {
			str = b(R.string.upgrade);
			// When the upgrade is unaffordable, the icon turns red and onStateChanged receives the
			// state number from UpgradeInfo.
			if (!flag) {
				int j = ((BuildingData) this.entity).getUpgradeInfo().getState()
						.intValue();
				i = R.drawable.selector_upgrade_center_red;
				onStateChanged(j);
			} else {
				i = R.drawable.selector_upgrade_center;
			}
		}
		this.upgradeText.setText(str);
		this.upgradeButton.setImageResource(i);
	}

	private void updateTraditionsButton() {
		// The button is visible only when the entity reports military traditions.
		int i = ((BuildingData) entity).hasMilitaryTraditions().booleanValue() ? View.VISIBLE : View.GONE;
		this.traditionsButton.setVisibility(i);
	}

	@Override
	public void onClick(View paramView) {
		super.onClick(paramView);
		// Loading is hidden before dispatching. Branches that start a request call showLoading
		// again.
		hideLoading();
		TrackerService localTrackerService = ((DispatcherActivity) l())
				.getTrackerService();
		String str1 = SessionUtils.getSessionId();
		switch (paramView.getId()) {
		case R.id.btn_construction_finish_now:
			showLoading();
			BuildingUpgrade upgrade = ((BuildingData) this.entity)
					.getUpgrade();
			// Example: a finish price of 30 with 40 diamonds available tracks the purchase and
			// calls finishNow. With 25 available, it opens the DialogFactory dialog for the price
			// and sets diamondsDialogShown instead.
			if (upgrade.getFinishPrice().intValue() <= upgrade.getAvailableDiamonds().intValue()) {
				Building2 building = getCurrentBuilding();
				BuildingTracker.trackPurchase(localTrackerService, ((BuildingData) entity).getUpgrade()
						.getFinishPrice().intValue(), building.getLevel().intValue(), building.getDiamonds()
						.intValue(), ((BuildingData) entity).getLegion().getName(),
						"finish_building");
				((FortificationPresenter) this.presenter).finishNow(str1,
						(BuildingData) this.entity);
				return;
			}
			this.diamondsDialogShown = true;
			DialogFactory.create(l(),
					(BasePresenter) this.presenter,
					upgrade.getFinishPrice().intValue()).a(n(),
					DialogFactory.TAG);
			return;
		case R.id.right_arrow:
			// The arrows move the pager by one item. The resulting page change reaches this view
			// as the pager's listener, which toggles the page state.
			this.pager.setCurrentItem(1 + this.pager.getCurrentItem());
			return;
		case R.id.left_arrow:
			this.pager.setCurrentItem(-1 + this.pager.getCurrentItem());
			return;
		case R.id.restore_army:
			// A confirm_change label means the shown barracks is not restorable. Otherwise the
			// button was labelled recover by updateRestoreButton or refreshRestoreState.
			if (restoreButton
		        .getText()
		        .equals(b(R.string.confirm_change))) {
				String infoText = "";
				// Dismiss only gives the dismiss text, change only gives the change text, and
				// neither gives the combined text. When both are allowed the text stays empty and
				// confirmChange is called directly.
				if ((canDismiss) && (!canChange)) {
					infoText = m().getString(
		            R.string.can_dismiss_legion_dialog_text);
				} else if ((!canDismiss) && (canChange)) {
					infoText = m().getString(
		            R.string.can_change_legion_dialog_text);
				} else if ((!canDismiss) && (!canChange)) {
					infoText = m().getString(
		            R.string.can_dismiss_and_change_legion_dialog_text);
				}
				if (!infoText.equals("")) {
					showChangeLegionDialog(
							paramView,
							m().getString(R.string.pay_barbarians_dialog_title),
							infoText,
							m().getString(R.string.ok),
							m().getString(R.string.cancel), str1);
				} else {
					// restorePending lets finishPageSwitch reset the arrows after the reload that
					// follows confirmChange.
					this.restorePending = true;
					showLoading();
					String str2 = this.legion
							.getId();
					String str4 = this.barracks.getUnitType();
					((FortificationPresenter) this.presenter).confirmChange(str1, str2, str4);
				}
			} else {
				// The pending switch is recorded before the asynchronous restore starts, so the
				// later updateView can flip back from the second page.
				markPendingSwitch();
				showLoading();
				restoreArmyTask(localTrackerService, false, null);
			}
			break;
		case R.id.military_traditions_btn:
			showTraditionsDialog();
			return;
		}
	}

	/**
	 * True only when the argument is true and either the building is not paused or the entity's
	 * barracks is not full. For example, paused at 120 of 200 gives true, paused at 200 of 200
	 * gives false, and unpaused always gives true.
	 */
	private boolean canRestoreLegion(boolean paramBoolean) {
		boolean flag = ((BuildingData) this.entity).getBarracks().getUnitCount().intValue() != ((BuildingData) entity)
				.getCapacity().intValue();
		return (paramBoolean) && ((!((BuildingData) entity).isPaused()) || (flag));
	}

	private void togglePage() {
		// The order matters: the flag flips, then refreshRestoreState swaps the barracks field,
		// then refreshView redraws from it. pageFlipped true shows only the right arrow, as on the
		// first page.
		this.pageFlipped = (!this.pageFlipped);
		refreshRestoreState();
		refreshView();
		int i = pageFlipped ? View.VISIBLE : View.INVISIBLE;
		int j = pageFlipped ? View.INVISIBLE : View.VISIBLE;
		this.leftArrow.setVisibility(j);
		this.rightArrow.setVisibility(i);
	}	

	private RestoreArmyDialog showRestoreArmyDialog(
			TrackerService paramTrackerService, boolean paramBoolean1,
			int paramInt1, int paramInt2, int paramInt3, boolean hasCapacity, boolean canAffordDeficit,
					Dialog2.DialogListener l) {
		SeasonVillage localVillage = getVillage();
		RestoreArmyDialog dialog = null;
		// Returns null without showing anything while village data is not loaded.
		if ((localVillage == null) || (localVillage.getVillageData() == null)) {
			return dialog;
		}
		int i = ((VillageData) localVillage.getVillageData()).getBuilding().getDiamonds().intValue();
		String infoText = "";
		// No capacity gives cant_hire_this_barrack. Capacity without being able to afford the
		// deficit gives cant_hire_all. Otherwise the dialog has no extra text.
		if (!hasCapacity) {
			infoText = b(R.string.cant_hire_this_barrack);
		} else if (!canAffordDeficit) {
			infoText = b(R.string.cant_hire_all);
		}
		dialog = RestoreArmyDialog.newInstance(
				l(), paramInt1, paramInt2, paramInt3, i, paramBoolean1,
				infoText, false, new RestoreArmyListener(this, i, paramInt1, paramTrackerService, paramInt2, paramInt3));
		// A caller-supplied dismiss listener replaces the default RestoreArmyDismissListener.
		if (l == null) {
			dialog.setDismissListener(new RestoreArmyDismissListener(this));
		} else {
			dialog.setDismissListener(l);
		}
		dialog.a(n(), "restore_army_all");
		return dialog;
	}

	public void restoreArmyTask(TrackerService paramTrackerService, boolean paramBoolean, Dialog2.DialogListener l) {
		// Each call builds a new task, because an AsyncTask instance can be executed only once.
		new RestoreArmyAsyncTask(this, paramTrackerService, paramBoolean, l).execute(new Void[0]);
	}

	@Override
	public void onError(Throwable throwable) {
		super.onError(throwable);
		// Clears the loading indicator that the click handlers turned on before their requests.
		hideLoading();
	}

	private void applyDiamondsSpent() {
		// Diamonds spent elsewhere are subtracted from the village's cached building count. A
		// missing value or zero changes nothing. The value is applied once, after village data
		// has loaded.
		int i = k().getInt("diamonds_spent", 0);
		if (i > 0) {
			SeasonVillage localVillage = getVillage();
			if ((localVillage != null) && (localVillage.getVillageData() != null)) {
				Building2 building = ((VillageData) localVillage.getVillageData()).getBuilding();
				// Example: 500 cached diamonds with diamonds_spent 40 stores 460. If the village
				// is not loaded yet, the key stays and is retried on the next updateView.
				diamondsLeft = (building.getDiamonds().intValue() - i);
				building.setDiamonds(Integer.valueOf(diamondsLeft));
				localVillage.setBuilding(building);
				k().remove("diamonds_spent");
			}
		}
	}

	private void refreshRestoreState() {
		if (entity == null) {
			return;
		}
		BarracksData currentBarracks = ((BuildingData) this.entity)
				.getBarracks();
		if (currentBarracks != null) {
			String str = currentBarracks.getUnitType();
			// If the shown barracks matches the entity's current one, the view moves to the
			// alternative barracks. isCurrentLegion therefore records which barracks was shown
			// before this swap.
			if (barracks.getUnitType().equals(str)) {
				isCurrentLegion = true;
				barracks = (((BuildingData) this.entity).getAlternativeBarracks());
			} else {
				isCurrentLegion = false;
				barracks = (((BuildingData) this.entity).getBarracks());
			}
		}
		// The restore button is hidden when the newly shown barracks is full.
		int i = barracks.getUnitCount().intValue() == ((BuildingData) entity)
				.getCapacity().intValue() ? View.GONE : View.VISIBLE;
		restoreButton.setVisibility(i);
		// The argument !isCurrentLegion is true only when the barracks now shown is the current
		// one. Only the current barracks can therefore get the recover label.
		if (canRestoreLegion(!isCurrentLegion)) {
			restoreButton.setText(b(R.string.recover));
			restoreButton.setBackgroundResource(R.drawable.selector_green_button);
		} else {
			restoreButton.setText(b(R.string.confirm_change));
			restoreButton.setBackgroundResource(R.drawable.selector_default_positive_btn);
		}
	}

	@Override
	protected int getExtraInfoLayoutId() {
		return R.layout.view_military_building;
	}

	@Override
	protected String getDescriptionText() {
		return "";
	}

	@Override
	protected void onViewReady(View paramView) {
		// Sets the initial labels and icons of the three bottom buttons. updateView later replaces
		// them from the entity.
		setupLeftButton(paramView, b(R.string.change), R.drawable.selector_change_left);
		setupCenterButton(paramView, b(R.string.upgrade), R.drawable.selector_upgrade_center);
		setupRightButton(paramView, b(R.string.pause), R.drawable.selector_pause);
	}

	@Override
	protected void onPauseClick(View paramView) {
		super.onPauseClick(paramView);
		String str = SessionUtils.getSessionId();
		// Unpausing calls the presenter directly after recording a pending page switch. Pausing
		// goes through a confirmation dialog first.
		if (((BuildingData) this.entity).isPaused()) {
			markPendingSwitch();
			((FortificationPresenter) this.presenter).unpause(str,
					this.legion.getId());
		} else {
			showPauseDialog();
		}
	}

	@Override
	protected void onChangeClick(View paramView) {
		// With change permitted, the presenter receives the legion id, its building type and busy.
		// Otherwise a confirmation dialog with the dismiss text appears.
		if (canChange) {
			super.onChangeClick(paramView);
			String str1 = SessionUtils.getSessionId();
			String str2 = this.legion
					.getId();
			String str3 = this.legion
					.getBuildingType();
			((FortificationPresenter) this.presenter).change(str1, str2,
					str3, this.busy);
		} else {
			showConfirmChangeDialog(
					paramView,
					m().getString(R.string.pay_barbarians_dialog_title),
					m().getString(R.string.can_dismiss_legion_dialog_text),
					m().getString(R.string.ok),
					m().getString(R.string.cancel));
		}
	}

	public FortificationPresenter updateVillageFlag() {
		return new FortificationPresenter();
	}

	@Override
	protected void onUpgradeClick(View paramView) {
		super.onUpgradeClick(paramView);
		String str1 = SessionUtils.getSessionId();
		String str2 = this.legion
				.getId();
		// An upgrade already in progress makes this button cancel it through a dialog. Otherwise
		// the presenter starts an upgrade with the entity's UpgradeInfo.
		boolean flag = ((BuildingData) this.entity).getUpgrade() != null;
		if (flag) {
			showCancelConstructionDialog();
		} else {
			UpgradeInfo upgradeInfo = ((BuildingData) this.entity)
					.getUpgradeInfo();
			((FortificationPresenter) this.presenter).upgrade(str1, str2,
					upgradeInfo, this.busy);
		}
	}

	private void showCancelConstructionDialog() {
		BuildingUpgrade upgrade = ((BuildingData) this.entity)
				.getUpgrade();
		ConstructionDialog dialog = ConstructionDialog.newInstance(l(), upgrade, 2,
				new CancelBuildingListener(this));
		dialog.setDismissListener(new CancelBuildingDismissListener(this));
		dialog.a(o(), "cancel_building");
	}

	private void checkUpgradeCanceled() {
		// When the isUpgradeCanceled flag is set, DispatcherActivity is notified on every
		// updateView; the flag is not cleared here.
		boolean flag = k().getBoolean("isUpgradeCanceled");
		if (flag) {
			((DispatcherActivity) l()).onUpgradeCanceled();
		}
	}

	private void showPauseDialog() {
		String str1 = b(R.string.cancel_build_dialog_title);
		String str2 = b(R.string.pause_military_building);
		// If change is not permitted, the pause message is extended with the dismiss warning,
		// separated by a blank line.
		if (!canChange) {
			str2 = str2
					+ "\n\n"
					+ b(R.string.can_dismiss_legion_dialog_text);
		}
		Dialog2 dialog = Dialog2.newInstance(DialogConstants.DialogType.SIMPLE_CONFIRMATION_DIALOG, str1,
				str2, null, null, null, new PauseMilitaryListener(this));
		dialog.setDismissListener(new PauseMilitaryDismissListener(this));
		dialog.a(o(), "pause_military");
	}

	public void restoreArmy(TrackerService service) {
		String str = this.legion.getId();
		int buildingId = ((BuildingData) entity).getBuildingId();
		// Tracking happens only when a tracker is passed. The presenter call runs either way,
		// using the legion id and building id.
		if (service != null) {
			Building2 building = getCurrentBuilding();
			BuildingTracker.trackPurchase(service, buildingId, building.getLevel().intValue(),
					building.getDiamonds().intValue(), "Army Restored", "restore_legions");
		}
		((FortificationPresenter) presenter).restoreArmy(str, buildingId);
	}

	@Override
	public String getSoundPath() {
		String str = k().getString("building_type");
		// A missing building_type returns an empty string, and an unrecognised one returns null.
		// The tier suffixes 2T and 3T share the base type's sound.
		if (str == null) {
			return "";
		}
		switch (str) {
		case "IB":
		case "IB2T":
		case "IB3T":
			return "win/win_units_barracks.mp3";
		case "AR":
		case "AR2T":
		case "AR3T":
			return "win/win_units_archery.mp3";
		case "SW":
		case "SW2T":
		case "SW3T":
			return "win/win_units_siege.mp3";
		case "ST":
		case "ST2T":
		case "ST3T":
			return "win/win_units_stable.mp3";
		}
		return null;
	}

	@Override
	public boolean hasInfoButton() {
		return false;
	}

	private void showTraditionsDialog() {
		String str1 = b(R.string.military_traditions_dialog_title);
		String str2 = b(R.string.military_traditions_dialog_body);
		String str3 = b(R.string.yes);
		String str4 = b(R.string.no);

		// When change is not permitted, the retire text replaces the traditions body.
		String str5 = canChange ? str2 : 
			b(R.string.can_retire_legion_dialog_text);

		Dialog2.newInstance(DialogConstants.DialogType.TWO_BUTTONS_DIALOG, str1,
				str5, str3, "", str4,
				new MilitaryTraditionsListener(this)).a(o(),
				"military_traditions");
	}

	final void markPendingSwitch() {
		// A visible left arrow means the second page is showing. Only then does the next
		// updateView need to toggle back.
		if (this.leftArrow.getVisibility() == View.VISIBLE) {
			this.pendingSwitch = true;
		}
	}

	private void populateUnitIcons() {
		List<LegionSkill> unitTypes = barracks.getSkills();

		// Both rows and both maps are cleared first, so icons from the previously shown barracks
		// never remain.
		this.skillsList1.removeAllViews();
		this.skillsList2.removeAllViews();
		this.unitIds.clear();
		this.unitNames.clear();

		if ((unitTypes == null) || (unitTypes.size() <= 0)) {
			return;
		}

		for (int i = 0; i < unitTypes.size(); i++) {
			// The first five skills go in row one and the rest in row two. For example, seven
			// skills give five and two.
			LinearLayout parent = i < 5 ? skillsList1 : skillsList2;
			LegionSkill unit = unitTypes.get(i);
			ImageView unitIcon = createUnitIcon(unit);
			mapUnitToView(unitIcon, unit);
			parent.addView(unitIcon);
		}
	}

	private void mapUnitToView(ImageView view, LegionSkill unit) {
		// Both maps are keyed by the icon view, so a clicked icon can be mapped back to its
		// skill's id and name.
		this.unitIds.put(view, unit.getId());
		this.unitNames.put(view, unit.getName());
	}

	private ImageView createUnitIcon(LegionSkill unit) {
		ImageView imageView = new ImageView(l());
		// Width 0 with weight 1 makes the icons in a row share its width equally.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
		params.rightMargin = m().getDimensionPixelSize(
				R.dimen.dp10);
		imageView.setLayoutParams(params);
		imageView.setContentDescription(null);
		imageView.setImageDrawable(
				LegionUtils.getSkillIcon(unit, l(), m()));
		imageView.setVisibility(View.VISIBLE);
		imageView.setOnClickListener(this.unitClickListener);
		return imageView;
	}

	/**
	 * A single listener instance serves every skill icon.
	 */
	private View.OnClickListener unitClickListener = new SkillClickListener(this);

	private CustomProgressBarHorizontalWithImage capacityBar;

	private TextView soldierTypeText;

	/**
	 * True when the barracks shown before the last swap was the current one. refreshRestoreState
	 * sets it.
	 */
	private boolean isCurrentLegion;
	private Button restoreButton;
	private int diamondsLeft;

	/**
	 * True while the first page's state is shown. togglePage and finishPageSwitch flip it.
	 */
	private boolean pageFlipped;
	boolean firstLoad;

	boolean loading;

	private Button traditionsButton;

	private boolean changeAllowed;
	private TextView pausedLabel;
	private TextView legionSkillsTitle;
	private LinearLayout skillsList1;
	private LinearLayout skillsList2;

	private boolean canDismiss;
	private boolean canChange;
	private boolean needsAdapter;
	/**
	 * Set by markPendingSwitch and consumed by the next updateView.
	 */
	private boolean pendingSwitch;
	/**
	 * Set when confirmChange is called directly and consumed by finishPageSwitch.
	 */
	private boolean restorePending;

	HashMap<ImageView, String> unitIds = new HashMap<ImageView, String>();
	HashMap<ImageView, String> unitNames = new HashMap<ImageView, String>();

	private String buildingType;
	private WrapContentHeightViewPager pager;
	private ImageView leftArrow;
	private ImageView rightArrow;
	/**
	 * The barracks currently displayed, either the entity's current barracks or its alternative.
	 */
	BarracksData barracks;
	ArmyInfo legion;

	private void showInfoDialog(String title, String message) {
		Dialog2.newInstance(DialogConstants.DialogType.ONE_BUTTON_DIALOG, title,
				message, b(R.string.ok), "", "",
				new InfoDialogListener(this)).a(l().f(),
				"");
	}

	private void showChangeLegionDialog(View v, String title, 
			String confirmMessage, String positiveButtonText, 
			String negativeButtonText, String userId) {
		// The session id passed as userId goes to ChangeLegionListener.
		Dialog2.newInstance(DialogConstants.DialogType.TWO_BUTTONS_DIALOG, title, 
				confirmMessage, positiveButtonText, "", negativeButtonText,
				new ChangeLegionListener(
						this, userId)).a(n(),
				"change_legion");
	}

	private void showConfirmChangeDialog(View v, String title, 
			String confirmMessage, String positiveButtonText, 
			String negativeButtonText) {
		// Opened from onChangeClick when change is not permitted. ConfirmChangeBarracksListener
		// handles the answer.
		Dialog2.newInstance(DialogConstants.DialogType.TWO_BUTTONS_DIALOG, title, 
				confirmMessage, positiveButtonText, "", negativeButtonText,
				new ConfirmChangeBarracksListener(
						this)).a(n(),
						"confirm_change_barracks");
	}

	@Override
	protected void t_() {
		super.t_();
		// Detaches the adapter that updateView attached to the pager.
		pager.setAdapter(null);
	}
}

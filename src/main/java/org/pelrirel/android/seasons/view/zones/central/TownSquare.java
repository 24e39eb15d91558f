/*
 * Runs the town square screen: two festivals (small and grand) with their stats, hold buttons and
 * auto-hold switches, plus a continue button that either starts an upgrade or opens the cancel
 * dialog for one in progress. refresh reloads everything from the TownSquareEntity in villageData,
 * in an order where later steps read fields or text that earlier steps set. Requests go through
 * TownSquareController. payFestivalCost also changes the village's local building data right away.
 * An auto-hold switch change skips exactly one refresh, controlled by refreshEnabled.
 */
package org.pelrirel.android.seasons.view.zones.central;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.shared.model.entity.Building2;
import org.pelrirel.shared.model.entity.BuildingUpgrade;
import org.pelrirel.shared.model.entity.Festival;
import org.pelrirel.shared.model.entity.TownSquareEntity;
import org.pelrirel.shared.model.entity.UpgradeInfo;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.BuildingPresenter;
import org.pelrirel.android.seasons.presenter.controller.TownSquareController;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.dialog.DialogFactory;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.village.SeasonVillage;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;
import org.pelrirel.android.seasons.view.zones.ZoneNames;

public class TownSquare extends BuildingAbstractView implements SEASwitch.OnSwitchListener {

	private TextView smallFestivalLabel;
	private TextView grandFestivalLabel;
	private Button smallFestivalButton;
	private Button grandFestivalButton;

	private TextView smallHappinessText;
	private TextView smallMarketSalesText;
	private TextView smallLastHeldText;
	private TextView smallCostText;

	private TextView grandHappinessText;
	private TextView grandMarketSalesText;
	private TextView grandLastHeldText;
	private TextView grandCostText;

	private Festival smallFestivalOrder;
	private Festival grandFestivalOrder;

	private SEASwitch smallFestivalSwitch;
	private SEASwitch grandFestivalSwitch;

	boolean building;
	/**
	 * When false, the next refresh does nothing except set it back to true.
	 */
	private boolean refreshEnabled;

	@Override
	public BasePresenter createController() {
		return checkVillageFlag();
	}

	@Override
	protected void bindViews(View view) {
		super.bindViews(view);
		building = true;
		descriptionText.setVisibility(View.GONE);
		smallFestivalLabel = (TextView) (view.findViewById(R.id.small_festival_lbl));
		grandFestivalLabel = (TextView) (view.findViewById(R.id.grand_festival_lbl));
		applyTextSize(grandFestivalLabel, 12);
		applyTextSize(smallFestivalLabel, 12);
		smallFestivalButton = (Button) view.findViewById(R.id.btnHold_small_festival);
		smallFestivalButton.setOnClickListener(this);
		grandFestivalButton = (Button) view.findViewById(R.id.btnHold_grand_festival);
		grandFestivalButton.setOnClickListener(this);
		smallHappinessText = (TextView) view.findViewById(R.id.tsquare_happiness_small);
		smallMarketSalesText = (TextView) view.findViewById(R.id.tsquare_market_sales_small);
		smallLastHeldText = (TextView) view.findViewById(R.id.tsquare_last_held_small);
		smallCostText = (TextView) view.findViewById(R.id.tsquare_cost_small);
		grandHappinessText = (TextView) view.findViewById(R.id.tsquare_happiness_grand);
		grandMarketSalesText = (TextView) view.findViewById(R.id.tsquare_market_sales_grand);
		grandLastHeldText = (TextView) view.findViewById(R.id.tsquare_last_held_grand);
		grandCostText = (TextView) view.findViewById(R.id.tsquare_cost_grand);
		smallFestivalSwitch = (SEASwitch) view.findViewById(R.id.small_festival_switch);
		smallFestivalSwitch.setOnSwitchListener(this);
		grandFestivalSwitch = (SEASwitch) view.findViewById(R.id.grand_festival_switch);
		grandFestivalSwitch.setOnSwitchListener(this);
		// Starts enabled, so the first refresh fills the screen.
		refreshEnabled = true;
	}

	private void loadFestivalOrders() {
		smallFestivalOrder = ((TownSquareEntity) villageData).getSmallFestival();
		grandFestivalOrder = ((TownSquareEntity) villageData).getGrandFestival();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		DispatcherActivity activity = (DispatcherActivity) l();
		TrackerService trackerService = activity.configureLogging();
		Building2 building = getBuildingData();

		if (view.getId() == R.id.btn_construction_finish_now) {
			BuildingUpgrade buildingUpgrade = ((TownSquareEntity) villageData).getUpgrade();
			// finish right away only when the balance covers the price
			int price = buildingUpgrade.getFinishPrice();
			int balance = buildingUpgrade.getBalance();
			if (price <= balance) {
				String sessionId = SessionUtils.getSessionId();	
				//log finish building
				BuildingTracker.track(trackerService, ((TownSquareEntity) villageData).getUpgrade().getFinishPrice(),
						building.getLevel(), building.getGold(),
						((TownSquareEntity) villageData).getBuildingInfo().getName(), "finish_building");
				((TownSquareController) presenter).finishNow(sessionId, ((TownSquareEntity) villageData));
			} else {
				dialogShown = true;
				DialogFactory.createNotEnoughFundsDialog(l(), (BuildingPresenter) presenter, price).a(n(),
						DialogFactory.DIALOG_TAG);
			}
		} else {
			// Any view other than the small-festival button maps to type 2.
			int type = getFestivalType(view);
			if (view.getId() == R.id.btnHold_grand_festival) {
				int festivalCost = ((TownSquareEntity) villageData).getGrandFestival().getCost();
				// Only the grand festival is checked against gold here. The small festival is sent
				// straight to purchaseFestival.
				if (building.getGold() >= festivalCost) {
					if (type == 2) {
						
						//log purchase grand festival 
						BuildingTracker.track(trackerService, festivalCost, building.getLevel(),
								building.getGold(), "Bought grand festival", "bought_grand_festival");
						purchaseFestival(type);
					}
				} else {
					DialogFactory.createNotEnoughFundsDialog(l(), (BuildingPresenter) presenter, festivalCost).a(n(),
							DialogFactory.DIALOG_TAG);
				}
			} else {
				purchaseFestival(type);
			}

		}

	}

	private void purchaseFestival(int type) {
		String sessionId = SessionUtils.getSessionId();
		String buildingId = ((TownSquareEntity) villageData).getBuildingInfo().getId();
		((TownSquareController) presenter).holdFestival(sessionId, buildingId, type);

		// Runs right after the request is sent, without waiting for the controller's answer.
		payFestivalCost(type);
	}

	private void payFestivalCost(int type) {
		// apply the festival cost to the local village data
		SeasonVillage village = getVillage();
		if(village != null) {
			Building2 b = village.getBuildingData();
			int gold;
			int currentHappiness = b.getHappiness();
			// Read before the branch because the small-festival path uses it; the grand path
			// replaces it with the grand cost.
			int cost = smallFestivalOrder.getCost();
			int happiness;
			// The grand festival is paid in gold and the small one in rubies. Both add base
			// happiness plus bonus. Example: 40 happiness plus a festival of 5 with bonus 2 gives
			// 47.
			if (type == 2) {
				gold = b.getGold();
				cost = grandFestivalOrder.getCost();
				happiness = grandFestivalOrder.getHappiness() + grandFestivalOrder.getHappinessBonus();
				gold -= cost;
				b.setGold(gold);
			} else {
				int rubies = b.getRubies();
				rubies -= cost;
				b.setRubies(rubies);
				happiness = smallFestivalOrder.getHappiness() + smallFestivalOrder.getHappinessBonus();
			}
			currentHappiness += happiness;
			b.setHappiness(currentHappiness);
			
			// Writes the changed building back so the village shows the new gold, rubies and
			// happiness.
			village.setBuildingData(b);
		}
	}

	private int getFestivalType(View view) {

		if (view.getId() == R.id.btnHold_small_festival) {
			return 1;
		}
		return 2;
	}

	public TownSquareController checkVillageFlag() {
		return new TownSquareController();
	}

	@Override
	protected void onContinue(View view) {
		super.onContinue(view);
		String sessionId = SessionUtils.getSessionId();
		String buildingId = ((TownSquareEntity) villageData).getBuildingInfo().getId();
		// A non-null upgrade means construction is running, so continue opens the cancel dialog
		// and does not request a new upgrade.
		boolean upgradeInProgress = ((TownSquareEntity) villageData).getUpgrade() != null;
		if (upgradeInProgress) {
			openConstructionDialog();
		} else {
			UpgradeInfo upgradeInfo = ((TownSquareEntity) villageData).getUpgradeInfo();
			((TownSquareController) presenter).upgrade(sessionId, buildingId, upgradeInfo, initialized);
		}
	}

	private void openConstructionDialog() {
		BuildingUpgrade buildingUpgrade = ((TownSquareEntity) villageData).getUpgrade();
		ConstructionDialog cancelUpgrade = ConstructionDialog.newInstance(l(),
				buildingUpgrade, 2, new CancelUpgradeCallback(this));
		cancelUpgrade.setResultListener(new CancelUpgradeListener(this));
		cancelUpgrade.a(o(), "cancel_building");
	}

	@Override
	protected void setupContent(View view) {
		setupContinueButton(view, b(R.string.upgrade), R.drawable.selector_upgrade_center);
	}

	@Override
	protected void refresh() {
		if (refreshEnabled) {
			// Closes the view when the "isUpgradeCanceled" flag is set. The remaining steps still
			// run on this pass.
			checkUpgradeCanceled();
			// Must come before the stats and buttons, which read the two festival fields.
			loadFestivalOrders();
			// Must run before updateFestivalButtons, because canAfford parses the cost text that
			// this writes.
			updateFestivalStats();
			updateFestivalButtons();
			updateHappiness();
			updateDescription();
			updateUpgradeButton();
			updateSwitches();
		} else {
			refreshEnabled = true;
		}
	}

	private void updateSwitches() {
		smallFestivalSwitch.setSwitchState(((TownSquareEntity) villageData).getSmallFestival().isAutoHold());
		grandFestivalSwitch.setSwitchState(((TownSquareEntity) villageData).getGrandFestival().isAutoHold());
	}

	private void checkUpgradeCanceled() {
		boolean isUpgradeCanceled = k().getBoolean("isUpgradeCanceled");
		if (isUpgradeCanceled) {
			closeView();
		}
	}

	private void updateUpgradeButton() {
		boolean upgradeInProgress = ((TownSquareEntity) villageData).getUpgrade() != null;
		updateUpgradeInfo(upgradeInProgress, false, ((TownSquareEntity) villageData).getUpgrade());
		updateUpgradeState(upgradeInProgress);
	}

	/**
	 * Sets the continue button's label and icon. While an upgrade runs it offers cancel. Otherwise
	 * it offers upgrade, with a red icon and the entity's reason passed to onStateChanged when the
	 * upgrade is not available.
	 */
	private void updateUpgradeState(boolean upgradeInProgress) {
		String title;
		boolean satisfied = ((TownSquareEntity) villageData).getUpgradeInfo().isAvailable();
		int resId;
		if (upgradeInProgress) {
			title = b(R.string.cancel_upgrade);
			resId = R.drawable.selector_cancel_upgrade_center;

		} else {
			title = b(R.string.upgrade);
			if (!satisfied) {
				onStateChanged(((TownSquareEntity) villageData).getUpgradeInfo().getReason());
				resId = R.drawable.selector_upgrade_center_red;
			} else {
				resId = R.drawable.selector_upgrade_center;

			}

		}
		continueText.setText(title);
		continueIcon.setImageResource(resId);
	}


	private void updateFestivalButtons() {
		boolean isSmall = smallFestivalOrder.isAvailable();
		boolean isGrand = grandFestivalOrder.isAvailable();
		smallFestivalButton.setEnabled(isSmall);
		grandFestivalButton.setEnabled(isGrand);

		// Only unavailable festivals are colored; available ones keep their text colors.
		colorUnaffordable(isSmall, smallLastHeldText, smallCostText, 1);
		colorUnaffordable(isGrand, grandLastHeldText, grandCostText, 2);

	}

	/**
	 * The flag is the festival's availability. If funds fall short, the cost turns red; if funds
	 * suffice, the last-held time turns red.
	 */
	private void colorUnaffordable(boolean isSmall, TextView tvToColor, TextView tvCost, int type) {
		int deficit = m().getColor(R.color.TextColorNegative);
		if (!isSmall) {
			boolean canAfford = canAfford(tvCost, type);
			if (canAfford) {
				tvCost.setTextColor(deficit);
			} else {
				tvToColor.setTextColor(deficit);
			}
		}

	}

	/**
	 * True means the player lacks funds: rubies are checked for type 1, gold for type 2. The cost
	 * is parsed from the text that updateSmallStats or updateGrandStats wrote.
	 */
	private boolean canAfford(TextView tvCost, int type) {
		boolean status;
		if(type == 1) {
			status = isShortfall(((TownSquareEntity) villageData).getRubies(),
					Integer.valueOf(tvCost.getText().toString()));			
		} else {
			status = isShortfall(((TownSquareEntity) villageData).getGold(),
					Integer.valueOf(tvCost.getText().toString()));
			//re-enable button if needed
			if(status) {
				// A grand festival the player cannot pay for stays clickable, so a click reaches
				// onClick's gold check and its not-enough-funds dialog.
				grandFestivalButton.setEnabled(true);
			}
		}
		return status;
	}

	private boolean isShortfall(int rubies, int cost) {
		int shortfall = rubies - cost;
		// Example: 3 held against a cost of 5 gives -2, a shortfall. An exact match gives 0, which
		// is not a shortfall.
		return shortfall < 0;
	}

	private void updateHappiness() {
		setHappiness(((TownSquareEntity) villageData).getBuildingInfo().getHappiness());
	}

	@Override
	protected int getExtraLayoutId() {
		return R.layout.view_town_square;
	}

	@Override
	protected String getTitle() {
		return b(R.string.tsquare_title);
	}

	private void updateDescription() {
		String description = ((TownSquareEntity) villageData).getBuildingInfo().getDescription();
		String zoneName = ZoneNames.getZoneName(((TownSquareEntity) villageData).getBuildingInfo().getZone());
		// Fills the info header with the zone name, title and description, then shows the
		// building's level.
		buildingInfo.setHeader(this, zoneName, getTitle(), description);
		buildingInfo.show();
		buildingInfo.setLevel(((TownSquareEntity) villageData).getBuildingInfo().getLevel());
	}

	private void updateFestivalStats() {
		updateSmallStats();
		updateGrandStats();

	}

	private void updateSmallStats() {
		String happiness = String.valueOf(smallFestivalOrder.getHappiness());
		String marketSales = smallFestivalOrder.getMarketSales() + "%";
		String lastHeld = formatLastHeld(smallFestivalOrder.getLastHeld());
		String cost = String.valueOf(smallFestivalOrder.getCost());

		smallHappinessText.setText(happiness);
		smallMarketSalesText.setText(marketSales);
		smallLastHeldText.setText(lastHeld);
		smallCostText.setText(cost);
	}


	private void updateGrandStats() {
		String happiness = String.valueOf(grandFestivalOrder.getHappiness());
		String marketSales = grandFestivalOrder.getMarketSales() + "%";
		String lastHeld = formatLastHeld(grandFestivalOrder.getLastHeld());
		String cost = String.valueOf(grandFestivalOrder.getCost());
		grandHappinessText.setText(happiness);
		grandMarketSalesText.setText(marketSales);
		grandLastHeldText.setText(lastHeld);
		grandCostText.setText(cost);
	}

	private String formatLastHeld(Integer lastHeld) {
			String formatted;
			// A last-held value of 0 shows the "not held" text; any other value goes to
			// TimeFormatter.
			if (lastHeld == 0) {
				formatted = b(R.string.not_held);
			} else {
				formatted = TimeFormatter.format(l(), lastHeld);
			}
		return formatted;
	}

	@Override
	public void onDialogResult(boolean confirmed, Bundle bundle) {
		// A confirmed dialog sends the confirm request; a dismissed one refreshes to restore the
		// screen.
		if (confirmed) {
			String buildingId = ((TownSquareEntity) villageData).getBuildingInfo().getId();
			String sessionId = SessionUtils.getSessionId();
			((TownSquareController) presenter).confirm(sessionId, buildingId);
		} else {
			refresh();
		}

	}
	
	@Override
	public String getWinSound() {
		return "win/win_town square.mp3";
	}

	@Override
	public void onSwitchChanged(boolean on, View buttonView) {
		// The loading indicator is shown before the switch id is checked.
		showLoading();
		switch (buttonView.getId()) {
			case R.id.small_festival_switch:
				((TownSquareController) presenter).setAutoFestival(on, true,
						((TownSquareEntity) villageData).getBuildingInfo().getId(), (TownSquareEntity) villageData);
				// Skips the next refresh, so the switch is not reset to the entity's old auto-hold
				// state before the change is applied.
				refreshEnabled = false;
				break; 
			case R.id.grand_festival_switch:
				((TownSquareController) presenter).setAutoFestival(on, false,
						((TownSquareEntity) villageData).getBuildingInfo().getId(), (TownSquareEntity) villageData);
				refreshEnabled = false;
				break;
			default:
				break;
		}
		
	}

}

/*
 * Shows the upgrade details of one building and lets the player start the upgrade. bindViews
 * creates a Handler and a RefreshRunnable; the first scheduleRefresh hides the requirements list
 * and posts that runnable after 350 ms, and later calls refresh at once. refreshData reads
 * villageData as UpgradeInfo and fills the header, level text, resource rows, requirements, troop
 * list and upgrade button. Resource rows are rebuilt by checkVillageFlag, which clears rowsAdapter
 * and lets populateRows pick icons and labels by building type code before adding rows through
 * addRow. When the arguments hold "close_view", applyUpgrade writes the upgrade into the cached
 * village data before the view closes.
 */
package org.pelrirel.android.seasons.view.zones;

import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.shared.model.entity.Building;
import org.pelrirel.shared.model.entity.Building2;
import org.pelrirel.shared.model.entity.ResourceEntry;
import org.pelrirel.shared.model.entity.TroopEntry;
import org.pelrirel.shared.model.entity.UpgradeInfo;
import org.pelrirel.shared.model.entity.VillageData;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controllers.BasePresenter;
import org.pelrirel.android.seasons.controllers.buildings.BuildingChangeController;
import org.pelrirel.android.seasons.utils.BuildingTracker;
import org.pelrirel.android.seasons.utils.SessionUtils;
import org.pelrirel.android.seasons.view.village.SeasonVillage;

public class UpgradeBuildingView extends ImproveBuildingView implements View.OnClickListener {

	/**
	 * Reused on every refresh and cleared before it is refilled, so troop names from earlier
	 * refreshes do not pile up.
	 */
	private List<String> descriptions = new ArrayList<String>();
	/**
	 * Scratch fields shared by checkVillageFlag, populateRows and addRow. iconRes keeps the last
	 * icon that populateRows set, and checkVillageFlag's generic loop then uses it.
	 */
	private String resourceName;
	private int amount;
	private int resourceValue;
	private int iconRes;
	private Runnable refreshTask;
	private Handler handler;
	/**
	 * Set in bindViews so that only the first scheduleRefresh after the views are bound is
	 * delayed.
	 */
	private boolean firstShow;

	@Override
	public BasePresenter getPresenter() {
		// createPresenter builds a new BuildingChangeController, so each call returns a separate
		// instance.
		return createPresenter();
	}

	@Override
	protected void bindViews(View view) {
		super.bindViews(view);

		// The Handler is created with no arguments, so it binds to the Looper of the thread that
		// runs bindViews. onDestroyView removes its pending task.
		handler = new Handler();
		refreshTask = new RefreshRunnable(this);

		firstShow = true;
	}

	@Override
	protected void setupContent(View view) {
		String title = getString(R.string.building_upgrade);

		setupExtraInfo(view, title, R.drawable.selector_upgrade_center);		
		
	}


	@Override
	protected void scheduleRefresh() {
		// On the first display the list stays hidden until the delayed refresh has filled it.
		// Later calls refresh synchronously.
		if (firstShow) {
			requirementsList.setVisibility(View.INVISIBLE);
			handler.postDelayed(refreshTask, 350);
		} else {
			refreshData();
		}

		// Cleared on both branches, so the delay happens at most once per bindViews.
		firstShow = false;
	}

	final void refreshData() {
		// Resets the scratch values before the rows are rebuilt.
		amount = 0;
		resourceValue = 0;

		// After applyUpgrade and closeView, execution continues, so the rest of this method still
		// fills the view.
		if (getArguments().containsKey("close_view")) {
			applyUpgrade();
			closeView();
		}

		// The displayed level is one below the building's level, and setStatusText shows the next
		// level as one higher. For example, level 4 shows "Name 3" with next level 4.
		int level = ((UpgradeInfo) villageData).getBuilding().getLevel() - 1;
		String name = ((UpgradeInfo) villageData).getBuilding().getName();
		String type = ((UpgradeInfo) villageData).getBuilding().getType();
		// The twelve military codes get a localized name from getMilitaryName; every other type
		// shows its own name.
		setStatusText(level, isMilitaryType(type) ? getMilitaryName(type) : name);

		String image = "village/summer/level_1/" + ((UpgradeInfo) villageData).getBuilding().getImage();
		// The four TWR* codes share a single tower image. Every other type uses its own image
		// under the same path prefix.
		String tower = type.equals("TWRW") || type.equals("TWRE") || type.equals("TWRN") || type.equals("TWRS") ? "village/summer/level_1/tower.png" : image;

		setBuildingHeader(((UpgradeInfo) villageData).getBuilding().getName(), ((UpgradeInfo) villageData).getBuilding().getInfo(), tower);

		// Rebuilds the resource rows from the current UpgradeInfo.
		checkVillageFlag();

		descriptionText.setText(((UpgradeInfo) villageData).getBuilding().getDescription());

		// The same flag drives the requirement text and the requirement list. The button state
		// below queries it again.
		boolean hasEnoughResources = ((UpgradeInfo) villageData).hasEnoughResources();
		int time = ((UpgradeInfo) villageData).getTime();
		updateRequirementText(hasEnoughResources, time);

		setRequirements(((UpgradeInfo) villageData).getRequirements(), hasEnoughResources);

		List<TroopEntry> troops = ((UpgradeInfo) villageData).getTroops();
		// setAllowedList is called only when troops exist, so a null or empty list leaves the
		// allowed list as it was.
		if (troops != null && troops.size() > 0) {
			descriptions.clear();
			for (int i = 0; i < troops.size(); i++) {
				descriptions.add(troops.get(i).getName());
			}

			setAllowedList(descriptions);
		}

		if (((UpgradeInfo) villageData).hasEnoughResources()) {
			enableUpgradeButton();
		} else {
			disableUpgradeButton();
		}

		// Undoes the hide done by the first scheduleRefresh now that every part is filled.
		requirementsList.setVisibility(View.VISIBLE);
	}

	// Marks the building as upgrading in the cached village data and subtracts the upgrade's amounts from the village totals.
	private void applyUpgrade() {
		SeasonVillage v = getVillageStats();
		VillageData villages = (VillageData) v.getVillageData();
		String key = getArguments().getString("building_key");
		boolean hasMilitaryBuilding = false;
		Building upgradedBuilding = null;

		// Finds the first building whose key matches, and also notes whether any building, the
		// target included, has state 1 or 2. The loop breaks as soon as both answers are known;
		// otherwise it scans the whole list. For example, with [A state 0, B matching state 0, C
		// state 2], B is picked and the flag is set at C.
		for (Building buildings : villages.getBuildings()) {
			if (upgradedBuilding == null && key.equals(buildings.getKey())) {
				if (hasMilitaryBuilding) {
					upgradedBuilding = buildings;
					break;
				}
				upgradedBuilding = buildings;
			}
			if (!hasMilitaryBuilding
					&& (buildings.getState().equals(1) || buildings.getState().equals(2))) {
				if (upgradedBuilding != null) {
					hasMilitaryBuilding = true;
					break;
				} else hasMilitaryBuilding = true;
			}
		}

		if (upgradedBuilding != null) {
			// State 2 is one of the two states the scan above counts. The new upgrade is marked
			// active only when no building was already in state 1 or 2.
			upgradedBuilding.setState(2);
			upgradedBuilding.setWorkersTime((int)workersTime);
			upgradedBuilding.setQueueTime((int)queueTime);
			upgradedBuilding.setActive(!hasMilitaryBuilding);
			upgradedBuilding.setUpgrading(true);

			// Each village total drops by the upgrade's amount; the result is cast to int after
			// the subtraction.
			Building2 village = villages.getTotals();
			int currentCount = (int) (village.getCount() - resourceAmount);
			int timeTotal = (int) (village.getTimeTotal() - requirementTime);
			int workersTotal = (int) (village.getWorkersTotal() - workerAmount);

			village.setCount(currentCount);
			village.setTimeTotal(timeTotal);
			village.setWorkersTotal(workersTotal);

			// Stores the modified data back so later readers of the village stats see the upgrade.
			v.setVillageData(villages);
		} else DispatcherActivity.setSkipTransition(true);
	}

	/**
	 * Covers the same twelve codes that isMilitaryType accepts, so refreshData never reaches the
	 * empty default.
	 */
	private String getMilitaryName(String type) {
		String name;

		switch (type) {
			case "IB" :
				name = getString(R.string.military_barracks);
				break;
			case "IB2T" :
				name = getString(R.string.military_barracks_elite);
				break;
			case "IB3T" :
				name = getString(R.string.military_barracks_veteran);
				break;
			case "AR" :
				name = getString(R.string.military_archery);
				break;
			case "AR2T" :
				name = getString(R.string.military_archery_elite);
				break;
			case "AR3T" :
				name = getString(R.string.military_archery_veteran);
				break;
			case "ST" :
				name = getString(R.string.military_stables);
				break;
			case "ST2T" :
				name = getString(R.string.military_stables_elite);
				break;
			case "ST3T" :
				name = getString(R.string.military_stables_veteran);
				break;
			case "SW" :
				name = getString(R.string.military_siege_workshop);
				break;
			case "SW2T" :
				name = getString(R.string.military_siege_workshop_elite);
				break;
			case "SW3T" :
				name = getString(R.string.military_siege_workshop_veteran);
				break;
			default :
				name = "";
				break;
		}
		
		return name;
	}
	
	/**
	 * Twelve codes, four families each with base, 2T and 3T variants.
	 */
	private boolean isMilitaryType(String type) {
		return type.equals("AR") || type.equals("AR2T") || type.equals("AR3T")
				|| type.equals("IB") || type.equals("IB2T")
				|| type.equals("IB3T") || type.equals("ST")
				|| type.equals("ST2T") || type.equals("ST3T")
				|| type.equals("SW") || type.equals("SW2T")
				|| type.equals("SW3T");
	}

	@Override
	protected void checkVillageFlag() {
		// Cleared first so repeated refreshes do not append duplicate rows.
		rowsAdapter.clear();

		List<ResourceEntry> resources = ((UpgradeInfo) villageData).getResourceEntries();
		populateRows(resources);

		// Types outside the special set add one generic row per entry, using whatever iconRes
		// populateRows left. For tower types that means the wall_plus icon, so they show the
		// garrison row plus every entry again, the first included.
		if (!isSpecialBuilding() && resources != null) {
			for (ResourceEntry e: resources) {
				resourceName = e.getName();
				amount = e.getIncrease();
				resourceValue = e.getValue();
				boolean hasRequirement = e.hasRequirement();

				addRow(iconRes, resourceName, resourceValue, amount, hasRequirement);
			}
		}
	}

	/**
	 * These types get all their rows from populateRows, so checkVillageFlag skips the generic loop
	 * for them.
	 */
	private boolean isSpecialBuilding() {
		String type = ((UpgradeInfo) villageData).getBuilding().getType();

		return type.equals("TS") || type.equals("GR")
				|| type.equals("SC") || type.equals("CL")
				|| type.equals("AR") || type.equals("ST")
				|| type.equals("SW") || type.equals("IB")
				|| type.equals("AR2T") || type.equals("ST2T")
				|| type.equals("SW2T") || type.equals("IB2T")
				|| type.equals("AR3T") || type.equals("ST3T")
				|| type.equals("SW3T") || type.equals("IB3T")
				|| type.equals("VA") || type.equals("HL")
				|| type.equals("AY") || type.equals("WM")
				|| type.equals("AM") || type.equals("MOA");
	}

	private void populateRows(List<ResourceEntry> resources) {
		String type = ((UpgradeInfo) villageData).getBuilding().getType();

		// Types with no case leave iconRes unchanged, so the generic rows keep the previous icon,
		// or 0 on the first refresh.
		switch (type) {
			case "LC" : case "IM" : case "SQ" : case "BG" :
				iconRes = R.drawable.population;
				break;
			case "NH" : case "CC" :
				iconRes = R.drawable.houses;
				break;
			case "BR" :
				iconRes = R.drawable.beer;
				break;
			case "TP" :
				iconRes = R.drawable.cart;
				break;
			case "WL" : case "GAT" :
				iconRes = R.drawable.wall_plus;
				break;
			case "TS" :
				// Both entries use the happiness icon. Index 0 is labelled small, and every later
				// entry is labelled grand.
				for (int i = 0; i < resources.size(); i++) {
					resourceName = resources.get(i).getName();
					amount = resources.get(i).getIncrease();
					resourceValue = resources.get(i).getValue();

					if (i == 0) {
						iconRes = R.drawable.happiness;
						resourceName = getString(R.string.upgrade_happiness_small);
					} else {
						iconRes = R.drawable.happiness;
						resourceName = getString(R.string.upgrade_happiness_grand);
					}

					boolean hasRequirement = resources.get(i).hasRequirement();
					addRow(iconRes, resourceName, resourceValue, amount, hasRequirement);
				}
				break;
			case "TWRN" : case "TWRE" : case "TWRW" : case "TWRS" :
				// Only the first entry is used. The garrison value and increase are divided by 3
				// and rounded up: value 10 and increase 5 show as 4 and "+ 2".
				ResourceEntry tower = resources.get(0);

				resourceName = getString(R.string.tower_garrison) + ":";
				amount = tower.getIncrease();
				resourceValue = tower.getValue();
				iconRes = R.drawable.soldier;

				resourceValue = (int) Math.ceil(resourceValue / 3.0);
				amount = (int) Math.ceil(amount / 3.0);

				addRow(iconRes, resourceName, resourceValue, amount, false);
				// Sets the icon for the generic loop in checkVillageFlag that runs after this
				// switch.
				iconRes = R.drawable.wall_plus;
				break;
			case "CL" :
				for (int i = 0; i < resources.size(); i++) {
					ResourceEntry e = resources.get(i);
					resourceName = e.getName();
					amount = e.getIncrease();
					resourceValue = e.getValue();

					// Entries past index 1 keep the icon of index 1. The GR, SC and military loops
					// below follow the same rule.
					if (i == 0) {
						iconRes = R.drawable.healthcare;
					} else if (i == 1) {
						iconRes = R.drawable.health;
					}

					boolean hasRequirement = resources.get(i).hasRequirement();
					addRow(iconRes, resourceName, resourceValue, amount, hasRequirement);
				}
				break;
			case "GR" :
				for (int i = 0; i < resources.size(); i++) {
					resourceName = resources.get(i).getName();
					amount = resources.get(i).getIncrease();
					resourceValue = resources.get(i).getValue();

					if (i == 0) {
						iconRes = R.drawable.capacity;
					} else if (i == 1) {
						iconRes = R.drawable.grain_harvest;
					}

					boolean hasRequirement = resources.get(i).hasRequirement();
					addRow(iconRes, resourceName, resourceValue, amount, hasRequirement);
				}
				break;
			case "SC" :
				for (int i = 0; i < resources.size(); i++) {
					resourceName = resources.get(i).getName();
					amount = resources.get(i).getIncrease();
					resourceValue = resources.get(i).getValue();

					if (i == 0) {
						iconRes = R.drawable.education;
					} else if (i == 1) {
						iconRes = R.drawable.time;
					}

					boolean hasRequirement = resources.get(i).hasRequirement();
					addRow(iconRes, resourceName, resourceValue, amount, hasRequirement);
				}
				break;
			case "AR" : case "ST" : case "SW" : case "IB" :
			case "AR2T" : case "ST2T" : case "SW2T" : case "IB2T" :
			case "AR3T" : case "ST3T" : case "SW3T" : case "IB3T" :
			for (int i = 0; i < resources.size(); i++) {
				ResourceEntry e = resources.get(i);
				resourceName = e.getName();
				amount = e.getIncrease();
				resourceValue = e.getValue();

				if (i == 0) {
					iconRes = R.drawable.soldier;
				} else if (i == 1) {
					iconRes = R.drawable.gold;
				}

				boolean hasRequirement = resources.get(i).hasRequirement();
				addRow(iconRes, resourceName, resourceValue, amount, hasRequirement);
			}
			break;
			case "HL" :
			for (int i = 0; i < resources.size(); i++) {
				ResourceEntry e = resources.get(i);
				// Entries past index 1 get an empty label and keep the icon of index 1. VA does
				// the same.
				resourceName = "";
				amount = e.getIncrease();
				resourceValue = e.getValue();

				if (i == 0) {
					iconRes = R.drawable.hunters;
					resourceName = getString(R.string.hunters);
				} else if (i == 1) {
					iconRes = R.drawable.leather;
					resourceName = getString(R.string.capacity_leather);
				}

				boolean hasRequirement = resources.get(i).hasRequirement();
				addRow(iconRes, resourceName, resourceValue, amount, hasRequirement);
			}
			break;
			case "VA" :
			for (int i = 0; i < resources.size(); i++) {
				ResourceEntry e = resources.get(i);
				resourceName = "";
				amount = e.getIncrease();
				resourceValue = e.getValue();

				if (i == 0) {
					iconRes = R.drawable.capacity;
					resourceName = getString(R.string.capacity_resources);
				} else if (i == 1) {
					iconRes = R.drawable.gold;
					resourceName = getString(R.string.capacity_gold);
				}

				boolean hasRequirement = resources.get(i).hasRequirement();
				addRow(iconRes, resourceName, resourceValue, amount, hasRequirement);
			}
			break;
			case "AY" :
			for (int i = 0; i < resources.size(); i++) {
				ResourceEntry e = resources.get(i);
				// Only index 0 gets an icon and label here. Later entries get an empty label and
				// the index-0 icon. WM and AM behave the same way.
				resourceName = "";
				amount = e.getIncrease();
				resourceValue = e.getValue();

				if (i == 0) {
					iconRes = R.drawable.capacity;
					resourceName = getString(R.string.capacity_resources);
				}
				
				boolean hasRequirement = resources.get(i).hasRequirement();
				addRow(iconRes, resourceName, resourceValue, amount, hasRequirement);
			}
			break;
			case "WM" :
			case "AM" :
			for (int i = 0; i < resources.size(); i++) {
				ResourceEntry e = resources.get(i);
				resourceName = "";
				amount = e.getIncrease();
				resourceValue = e.getValue();

				if (i == 0) {
					iconRes = R.drawable.progress;
					resourceName = getString(R.string.production_capacity);
				}
				
				boolean hasRequirement = resources.get(i).hasRequirement();
				addRow(iconRes, resourceName, resourceValue, amount, hasRequirement);
			}
			break;
			case "MOA" :
				// Uses only the first entry and multiplies its value by 5 (12 shows as 60). The
				// row is always marked as having a requirement.
				ResourceEntry e = resources.get(0);
				resourceValue = e.getValue();
				resourceValue *= 5;
				amount = e.getIncrease();
				iconRes = R.drawable.defence;

				addRow(iconRes, resourceName, resourceValue, amount, true);
				break;
		}
	}

	/**
	 * The current value becomes the suffix, and the increase becomes a "+ n" prefix, so increase 5
	 * gives "+ 5". Every row uses the positive text color and passes false for the adapter's sixth
	 * flag.
	 */
	private void addRow(int icon, String building, int requirement, int asset, boolean hasRequirement) {
		String suffix = String.valueOf(requirement);
		String prefix = String.format("+ %s", String.valueOf(asset));
		int color = getResources().getColor(R.color.TextColorPositive);

		rowsAdapter.addRow(icon, building, suffix, prefix, color, false, hasRequirement);
	}

	@Override
	protected void setStatusText(int level, String name) {
		// Produces "name level", for example "Barracks 3", followed by an arrow drawable pointing
		// toward the next-level text.
		String status = String.format("%s %s", name, String.valueOf(level));

		currentLevelText.setText(status);
		currentLevelText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_tittle, 0);
		currentLevelText.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp2));
		// setTextSize with a plain float uses scaled-pixel units.
		currentLevelText.setTextSize(11);
		nextLevelText.setTextSize(11);

		// Next level is always one above the shown level.
		setNextLevel(level + 1);
	}

	public BuildingChangeController createPresenter() {
		return new BuildingChangeController();
	}

	@Override
	public void onUpgradeClicked(View view) {
		// The parent click handling runs before the tracking and request.
		super.onClick(view);

		String key = getArguments().getString("building_key");
		String session = SessionUtils.getSession();

		// Tracking receives the building's raw level, not the level minus one shown on screen.
		BuildingTracker.trackUpgrade(((DispatcherActivity) getActivity()).configureLogging(),
				((UpgradeInfo) villageData).getBuilding().getType(),
				((UpgradeInfo) villageData).getBuilding().getLevel());

		((BuildingChangeController) presenter).upgradeBuilding(key, ((UpgradeInfo) villageData), session);
	}

	@Override
	public boolean shouldShowExtras() {
		return true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Removes a pending delayed refresh so it cannot run against a destroyed view. The null
		// checks cover a view whose bindViews never ran.
		if (handler != null && refreshTask != null) {
			handler.removeCallbacks(refreshTask);
		}
	}
}

/*
 * Shows an armory building screen: a header with name, image and capacity, one progress bar and
 * production figure per weapon kind, and an upgrade button whose label and icon follow the upgrade
 * state. bindViews looks up the widgets in the layout from getExtraLayoutId. refresh redraws all
 * of them from the ArmoryModel held in the inherited model field. Upgrade, cancel and finish-now
 * actions go through the ArmoryPresenter built by createPresenter. loadData either opens the
 * cancel dialog or asks the presenter to upgrade, depending on whether the model already carries
 * an upgrade.
 */
package org.pelrirel.android.seasons.view.zones.military;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.api.model.entities.ArmoryModel;
import org.pelrirel.api.model.entities.Building2;
import org.pelrirel.api.model.entities.BuildingUpgrade;
import org.pelrirel.api.model.entities.ProductionItem;
import org.pelrirel.api.model.entities.UpgradeInfo;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.BuildingPresenter;
import org.pelrirel.android.seasons.controller.presenters.ArmoryPresenter;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontalWithImage;
import org.pelrirel.android.seasons.dialogs.DialogFactory;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;
import org.pelrirel.android.seasons.view.zones.ZoneNames;

public class ArmoryView extends BuildingAbstractView {
	/**
	 * Set to true once bindViews has looked up the production value widgets.
	 */
	boolean initialized3;

	/**
	 * Shows the model's capacity as a plain number; the same capacity is also the maximum of every
	 * progress bar.
	 */
	private TextView capacityValue;
	/**
	 * Each of these value fields shows the production figure of one weapon kind and is written
	 * only by updateProduction.
	 */
	private TextView swordsValue;
	private TextView spearsValue;
	private TextView bowsValue;
	private TextView shieldsValue;
	private TextView lightArmourValue;
	private TextView heavyArmourValue;
	private TextView siegePartsValue;
	private TextView storedWeaponsTitle;
	private TextView estimatedProductionTitle;

	/**
	 * Each bar shows the stock of one weapon kind measured against the armory capacity.
	 */
	private CustomProgressBarHorizontalWithImage swordsBar;
	private CustomProgressBarHorizontalWithImage spearsBar;
	private CustomProgressBarHorizontalWithImage bowsBar;
	private CustomProgressBarHorizontalWithImage shieldsBar;
	private CustomProgressBarHorizontalWithImage lightArmourBar;
	private CustomProgressBarHorizontalWithImage heavyArmourBar;
	private CustomProgressBarHorizontalWithImage siegePartsBar;

	/**
	 * Delegates to checkVillageFlag, so every call returns a new ArmoryPresenter.
	 */
	@Override
	public BasePresenter createPresenter() {
		return checkVillageFlag();
	}

	@Override
	protected void setupContent(View content) {
		String title = b(R.string.building_upgrade);
		int icon = R.drawable.selector_upgrade_center;
		// This label and default icon are only the starting state; updateUpgradeButton replaces
		// both on every refresh.
		setupUpgradeButton(content, title, icon);
	}

	@Override
	protected void bindViews(View parentView) {
		super.bindViews(parentView);
		capacityValue = (TextView) parentView.findViewById(R.id.capcity_value);
		swordsValue = (TextView) parentView.findViewById(R.id.swords_production_value);
		spearsValue = (TextView) parentView.findViewById(R.id.spears_production_value);
		bowsValue = (TextView) parentView.findViewById(R.id.bows_production_value);
		shieldsValue = (TextView) parentView.findViewById(R.id.shields_production_value);
		lightArmourValue = (TextView) parentView.findViewById(R.id.lightArmour_production_value);
		heavyArmourValue = (TextView) parentView.findViewById(R.id.heavyArmour_production_value);
		siegePartsValue = (TextView) parentView.findViewById(R.id.siegeParts_production_value);
		initialized3 = true;

		swordsBar = (CustomProgressBarHorizontalWithImage)
				parentView.findViewById(R.id.sowrds_progress_bar);
		spearsBar = (CustomProgressBarHorizontalWithImage)
				parentView.findViewById(R.id.spears_progress_bar);
		bowsBar = (CustomProgressBarHorizontalWithImage)
				parentView.findViewById(R.id.bows_progress_bar);
		shieldsBar = (CustomProgressBarHorizontalWithImage)
				parentView.findViewById(R.id.shields_progress_bar);
		lightArmourBar = (CustomProgressBarHorizontalWithImage)
				parentView.findViewById(R.id.lightArmour_progress_bar);
		heavyArmourBar = (CustomProgressBarHorizontalWithImage)
				parentView.findViewById(R.id.heavyArmour_progress_bar);
		siegePartsBar = (CustomProgressBarHorizontalWithImage)
				parentView.findViewById(R.id.siegeParts_progress_bar);

		// Both section titles get the same styling at 12 sp through setTitleStyle.
		storedWeaponsTitle = (TextView) parentView.findViewById(R.id.stored_weapons_title);
		setTitleStyle(storedWeaponsTitle, 12);
		estimatedProductionTitle = (TextView) parentView.findViewById(R.id.estimated_production_title);
		setTitleStyle(estimatedProductionTitle, 12);
	}

	/**
	 * Applies the app typeface and sets the size in sp units, so the text scales with the user's
	 * font size setting.
	 */
	@Override
	protected void setTitleStyle(TextView title, int spSize) {
		title.setTypeface(ImperiaSeasonsApp.getTypeface(l()));
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, spSize);
	}

	@Override
	protected void refresh() {
		// Runs before any drawing so that a cancellation flagged in the bundle is handled before
		// the header, productions and button are updated.
		checkUpgradeCanceled();

		updateHeader();
		updateProductions();
		updateUpgradeProgress();
		BuildingUpgrade upgradeInfo = ((ArmoryModel) model).getUpgrade();
		// The first flag is true only when the model carries an upgrade; the second flag is always
		// false here.
		updateUpgradeInfo(upgradeInfo != null, false, upgradeInfo);
		updateUpgradeButton();
	}

	/**
	 * The header image is looked up from the building type through ZoneNames, and the subtitle is
	 * the null returned by getSubtitle.
	 */
	private void updateHeader() {
		String buildingName = ((ArmoryModel) model).getBuildingInfo().getName();
		String imageName = ZoneNames.getImageName(((ArmoryModel) model).getBuildingInfo().getType());
		BuildingInfoBinder.bind(this, imageName, getSubtitle(),buildingName);
		int capacity = ((ArmoryModel) model).getCapacity();
		capacityValue.setText(capacity + "");
	}

	/**
	 * Each production item updates only its own row, so items missing from the list leave their
	 * rows as they were.
	 */
	private void updateProductions() {
		ArrayList<ProductionItem> items = (ArrayList<ProductionItem>) ((ArmoryModel) model).getProductions();
		for(ProductionItem item: items) {
			updateProduction(item);
		}
	}

	/**
	 * Routes the item by id: ids 15 through 21 each fill one bar and one value field, and any
	 * other id changes nothing. For example, with capacity 500 an item with id 15, stock 120 and
	 * production 30 sets the swords bar to 120 of 500 and the swords value to "30".
	 */
	private void updateProduction(ProductionItem item) {
		int capcity = ((ArmoryModel) model).getCapacity();
		int itemId = item.getId();
		int stock = item.getStock();
		int product = item.getProduction();
		switch (itemId) {
			case 15:
				setupProgressBar(swordsBar, R.drawable.icon_sword, capcity, stock, b(R.string.swords));
				swordsValue.setText(product + "");
				break;
			case 16:
				setupProgressBar(spearsBar, R.drawable.icon_spear, capcity, stock, b(R.string.pikes));
				spearsValue.setText(product + "");
				break;
			case 17:
				setupProgressBar(bowsBar, R.drawable.icon_bow, capcity, stock, b(R.string.bows));
				bowsValue.setText(product + "");
				break;
			case 18:
				setupProgressBar(shieldsBar, R.drawable.icon_shield, capcity, stock, b(R.string.shields));
				shieldsValue.setText(product + "");
				break;
			case 19:
				setupProgressBar(lightArmourBar, R.drawable.icon_light_armor, capcity, stock, b(R.string.light_armor));
				lightArmourValue.setText(product + "");
				break;
			case 20:
				setupProgressBar(heavyArmourBar, R.drawable.icon_heavy_armor, capcity, stock, b(R.string.heavy_armor));
				heavyArmourValue.setText(product + "");
				break;
			case 21:
				setupProgressBar(siegePartsBar, R.drawable.icon_siege_parts, capcity, stock, b(R.string.siege_components));
				siegePartsValue.setText(product + "");
				break;
		}
	}

	/**
	 * Sets the icon, then the maximum, then the progress with a label; max is the capacity and
	 * values is the current stock.
	 */
	private void setupProgressBar(CustomProgressBarHorizontalWithImage bar, int imageId, int max, int values, String recName) {
		bar.setImage(imageId);
		bar.setMax(max);
		bar.setProgress(values, recName);
	}

	@Override
	protected int getExtraLayoutId() {
		return R.layout.view_armory;
	}

	@Override
	protected String getSubtitle() {
		return null;
	}

	/**
	 * Builds a fresh ArmoryPresenter on each call; createPresenter relies on it.
	 */
	public ArmoryPresenter checkVillageFlag() {
		return new ArmoryPresenter();
	}

	/**
	 * With an upgrade already in the model, the cancel dialog opens instead of a new upgrade
	 * request. Otherwise the presenter gets the session id, building id, upgrade info and the
	 * inherited initialized flag.
	 */
	@Override
	protected void loadData(View progressBar) {
		super.loadData(progressBar);
		if (isUpgrading()) {
			showCancelDialog();
		} else {
			String sessionId = SessionUtils.getSessionId();
			String zoneId = ((ArmoryModel) model).getBuildingInfo().getId();
			UpgradeInfo upgradeInfo = ((ArmoryModel) model).getUpgradeInfo();
			((ArmoryPresenter) presenter).upgrade(sessionId, zoneId, upgradeInfo, initialized);
		}
	}

	/**
	 * Only the confirm listener calls handleUpgradeCanceled; the cancel listener is empty, so that
	 * button triggers no further action from this view.
	 */
	private void showCancelDialog() {
		BuildingUpgrade buildingUpgrade = ((ArmoryModel) model).getUpgrade();
		ConstructionDialog dialog = ConstructionDialog.newInstance(l(), buildingUpgrade, 2, new ConstructionDialog.OnClickListener() {
			@Override
			public void onClick() {
				handleUpgradeCanceled();
			}
		});
		dialog.setCancelListener(new ConstructionDialog.OnClickListener() {
			@Override
			public void onClick() {
			}
		});
		dialog.a(o(), "cancel_building");
	}

	private void checkUpgradeCanceled() {
		// Bundle.getBoolean returns false when the key is absent, so a missing flag counts as not
		// canceled.
		boolean isUpgradeCanceled = k().getBoolean("isUpgradeCanceled");
		if (isUpgradeCanceled) {
			handleUpgradeCanceled();
		}
	}

	/**
	 * Picks one of three states: an upgrade in progress shows the cancel label and icon; no
	 * upgrade and canUpgrade false shows the upgrade label with the red icon; otherwise the
	 * upgrade label with the normal icon.
	 */
	private void updateUpgradeButton() {
		boolean canUpgrade = ((ArmoryModel) model).getUpgradeInfo().canUpgrade();
		String upgradeString;
		int backgroundResource;
		if (isUpgrading()) {
			upgradeString = b(R.string.cancel_upgrade);
			backgroundResource = R.drawable.selector_cancel_upgrade_center;
		} else {
			upgradeString = b(R.string.upgrade);
			if (!canUpgrade) {
				// The upgrade state is passed on only in the blocked case, before the red icon is
				// chosen.
				onStateChanged(((ArmoryModel) model).getUpgradeInfo().getState());
				backgroundResource = R.drawable.selector_upgrade_center_red;
			} else {
				backgroundResource = R.drawable.selector_upgrade_center;
			}
		}
		upgradeText.setText(upgradeString);
		upgradeIcon.setImageResource(backgroundResource);
	}

	/**
	 * Being in an upgrade means only that getUpgrade returns non-null; the upgrade's status is not
	 * checked.
	 */
	private boolean isUpgrading() {
		return ((ArmoryModel) model).getUpgrade() != null;
	}

	private void updateUpgradeProgress() {
		b(((ArmoryModel) model).getBuildingInfo().getTitle());
		// The displayed level always comes from the model's building info.
		int level = ((ArmoryModel) model).getBuildingInfo().getLevel();
		setLevel(level);
	}

	@Override
	public void onRefresh(boolean showLoading, Bundle extras) {
		// The superclass runs first in every case; a reload request is sent only when showLoading
		// is true.
		super.onRefresh(showLoading, extras);
		if (showLoading) {
			Bundle bundle = k();
			String sessionId = SessionUtils.getSessionId();
			String buildingId = ((ArmoryModel) model).getBuildingInfo().getId();
			((ArmoryPresenter)presenter).loadBuilding(sessionId, buildingId, bundle);
		}
	}

	/**
	 * Only the finish-now button is handled here, after the superclass has seen the click; the
	 * handler reads the upgrade's cost, so it expects getUpgrade to be non-null.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int viewId = v.getId();
		if (viewId == R.id.btn_construction_finish_now) {
			BuildingUpgrade buildingUpgrade = ((ArmoryModel) model).getUpgrade();
			int cost = buildingUpgrade.getCost();
			// Finishing is allowed when cost does not exceed the available amount: cost 10 with 12
			// available tracks and finishes, while cost 10 with 8 available opens the
			// DialogFactory dialog instead.
			if (cost <= buildingUpgrade.getAvailable()) {
				TrackerService trackerService = ((DispatcherActivity) l()).configureLogging();
				String sessionId = SessionUtils.getSessionId();
				String buildingFinishTrackTag = "finish_building";
				Building2 building = getBuilding();
				// The tracking event carries the upgrade cost, the level and id from getBuilding,
				// the title and the "finish_building" tag, and is sent before the presenter's
				// finishNow call.
				BuildingTracker.track(trackerService, ((ArmoryModel) model).getUpgrade().getCost(),
						building.getLevel(), building.getId(), ((ArmoryModel) model).getBuildingInfo().getTitle(), buildingFinishTrackTag);
				((ArmoryPresenter)presenter).finishNow(sessionId, ((ArmoryModel) model));
			} else {
				// The flag is set before the dialog is shown, marking that the dialog path was
				// taken for this click.
				upgradeDialogShown = true;
				DialogFactory.newInstance(l(), ((BuildingPresenter) presenter), cost).a(n(), DialogFactory.TAG);
			}
		}
	}
}

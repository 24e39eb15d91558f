/*
 * Shows a granary building screen and drives its actions. The model, cast to GranaryEntity,
 * supplies six product stocks, capacity, field plots, season stage and upgrade state. updateView
 * turns these into three expandable sections (stored products, estimated production, field
 * counts), plus the info bar, header and upgrade button. It needs bindViews to have run first,
 * loads the stocks before building sections, and builds sections in a fixed order because each
 * builder looks up its title by index. Upgrade, cancel, finish-now and zone reloads go to the
 * GranaryPresenter.
 */
package org.pelrirel.android.seasons.view.zones.agricultural;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.pelrirel.api.model.entities.Building2;
import org.pelrirel.api.model.entities.BuildingUpgrade;
import org.pelrirel.api.model.entities.GranaryEntity;
import org.pelrirel.api.model.entities.GranaryProduct;
import org.pelrirel.api.model.entities.UpgradeInfo;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.FinishNowPresenter;
import org.pelrirel.android.seasons.controller.zones.GranaryPresenter;
import org.pelrirel.android.seasons.custom.widget.ExpandableSectionAdapter;
import org.pelrirel.android.seasons.custom.widget.NonScrollableExpandableLayout;
import org.pelrirel.android.seasons.dialogs.DialogFactory;
import org.pelrirel.android.seasons.util.BitmapLoader;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;
import org.pelrirel.android.seasons.view.zones.ZoneNames;

public class GranaryView extends BuildingAbstractView {
	/**
	 * Refreshed in updateInfoBar from the model's capacity on every update.
	 */
	private String capacityText;
	/**
	 * These six stock fields stay null until loadStocks fills them by list position, so the
	 * section builders only work after it.
	 */
	private GranaryProduct fruitStock;
	private GranaryProduct beerStock;
	private GranaryProduct grainStock;
	private GranaryProduct meatStock;
	private GranaryProduct vegetableStock;
	private GranaryProduct dairyStock;
	/**
	 * Replaced by a new adapter on each updateView rather than updated in place.
	 */
	private ExpandableSectionAdapter adapter;
	/**
	 * Maps each section title to its rows; each row is an Object[] whose shape depends on the
	 * section.
	 */
	private HashMap<String, List<? extends Object>> sectionItems;
	private List<String> sectionTitles;
	private NonScrollableExpandableLayout expandableLayout;
	/**
	 * Set to true once bindViews has found and configured expandableLayout.
	 */
	boolean layoutInitialized;

	/**
	 * Delegates to createGranaryPresenter; the casts of presenter in this class expect a
	 * GranaryPresenter, and onClick also casts it to FinishNowPresenter.
	 */
	@Override
    public BasePresenter createPresenter() {
		return createGranaryPresenter();
    }

    public GranaryPresenter createGranaryPresenter() {
		return new GranaryPresenter();
	}

	@Override
	protected String getTitle() {
		return getString(R.string.granary);
	}

	@Override
	protected int getExtraLayoutId() {
		return R.layout.view_granary;
	}

	@Override
	protected void setupContent(View currentView) {
		setupButton(currentView, getString(R.string.building_upgrade), R.drawable.selector_upgrade_center);
	}

	/**
	 * A non-null upgrade on the model is what marks an upgrade as running here and in
	 * updateUpgradeButton.
	 */
	private boolean isUpgradeInProgress() {
		return ((GranaryEntity) model).getUpgrade() != null;
	}

	/**
	 * The same button starts or cancels an upgrade, matching the label chosen in
	 * updateUpgradeButton. With no upgrade running, it sends the session id, the "building_key"
	 * argument and the model's UpgradeInfo to the presenter.
	 */
	@Override
	protected void onUpgradeClick(View v) {
		super.onUpgradeClick(v);
		if (((GranaryEntity) model).getUpgrade() == null) {
			Bundle args = getArguments();
			String sessionId = SessionUtils.getSessionId();
			String buildingKey = args.getString("building_key");
			UpgradeInfo upgradeInfo = ((GranaryEntity) model).getUpgradeInfo();
			((GranaryPresenter)presenter).upgrade(sessionId, buildingKey, upgradeInfo, initialized);
		} else {
			showCancelDialog();
		}
	}

	@Override
	protected void bindViews(View view) {
		super.bindViews(view);
		expandableLayout = (NonScrollableExpandableLayout) view.findViewById(R.id.granaryExp);
		// updateView later passes this stored layout view back into setupLayout.
		expandableLayout.setLayoutView("granary");
		layoutInitialized  = true;
	}

	/**
	 * Fresh collections on each call keep repeated updates from stacking titles. The call order
	 * fixes the title indices the builders use: 0 products, 1 production, 2 fields.
	 */
	private void buildSections() {
		sectionTitles = new ArrayList<>();
		sectionItems = new HashMap<>();
		buildProductsSection();
		buildEstimatedProduction();
		buildFieldsSection();
	}

	/**
	 * Adds rows of {drawable id, title, amount}. Season stage 8 gives grain a harvest title, and
	 * stage 9 does the same for fruit; at stage 8, for example, grain reads grain_harvest while
	 * fruit still reads fruit_grow.
	 */
	private void buildEstimatedProduction() {
		sectionTitles.add(getString(R.string.estimated_production));
		int vegetableProduction = vegetableStock.getProduction();
		int grainProduction = grainStock.getProduction();
		int fruitProduction = fruitStock.getProduction();
		int beerProduction = beerStock.getProduction();
		int meatProduction = meatStock.getProduction();
		int dairyProduction = dairyStock.getProduction();
		int currentField = ((GranaryEntity) model).getSeasonStage();
		String grainProductionTitle;
		String fruitProductionTitle;
		// stage 8 shows the grain harvest title, stage 9 the fruit harvest title
		if (currentField == 8) {
			grainProductionTitle = getString(R.string.grain_harvest);
		} else {
			grainProductionTitle = getString(R.string.grain_grow);
		}
		if (currentField == 9) {
			fruitProductionTitle = getString(R.string.fruit_harvest);
		} else {
			fruitProductionTitle = getString(R.string.fruit_grow);
		}
		
		List<Object[]> items = new ArrayList<>();
		Object[] gHarvestItem = {R.drawable.grain, grainProductionTitle, grainProduction};
		Object[] bHarvestItem = {R.drawable.vegetables, getString(R.string.vegetables_harvest), vegetableProduction};
		Object[] fHarvestItem = {R.drawable.fruits, fruitProductionTitle, fruitProduction};
		Object[] beerItem = {R.drawable.beer, getString(R.string.ale), beerProduction};
		Object[] meatItem = {R.drawable.meat, getString(R.string.meat), meatProduction};
		Object[] dairyItem = {R.drawable.dairy, getString(R.string.dairy), dairyProduction};


		// Rows are shown as vegetables, grain, fruit, meat, dairy, ale, which is not the order of
		// the stock list.
		items.add(bHarvestItem);
		items.add(gHarvestItem);
		items.add(fHarvestItem);
		items.add(meatItem);
		items.add(dairyItem);
		items.add(beerItem);
		// Index 1 holds only because the products section was added first; changing the build
		// order would file these rows under the wrong title or throw.
		sectionItems.put(sectionTitles.get(1), items);
	}

	

	/**
	 * Builds a single row of eight values. Each zone bitmap is followed by the field count it is
	 * paired with: vegetables, grain, fruit, dairy. Beer and meat get no field entry.
	 */
	private void buildFieldsSection() {
		sectionTitles.add(getString(R.string.fields_header));
		int grainCapacity = grainStock.getFields();
		int vegetableCapacity = vegetableStock.getFields();
		int fruitCapacity = fruitStock.getFields();
		int dairyCapacity = dairyStock.getFields();
		
		List<Object[]> items = new ArrayList<>();
		Object[] fieldsItem = {loadZoneImage("VG"), vegetableCapacity, loadZoneImage("GF"), grainCapacity, loadZoneImage("OR"), 
								fruitCapacity, loadZoneImage("CF"), dairyCapacity};
		items.add(fieldsItem);
		sectionItems.put(sectionTitles.get(2), items);
	}

	/**
	 * Resolves the zone name to an image path through ZoneNames, then loads it at the app's
	 * display scale. This needs the fragment to be attached, since it uses getActivity.
	 */
	private Bitmap loadZoneImage(String modifiedZoneName) {
		String modifiedZoneFilePath = ZoneNames.getImagePath(modifiedZoneName);
		return BitmapLoader.loadBitmap(getActivity(),
				ImperiaSeasonsApp.getDisplayScale(), modifiedZoneFilePath);
	}

	/**
	 * Adds rows of {drawable id, title, stored, capacity}. Every row shares the one granary
	 * capacity, so 120 grain stored with capacity 500 gives {grain, market_grain, 120, 500}. This
	 * runs first, so its title is index 0.
	 */
	private void buildProductsSection() {
		sectionTitles.add(getResources().getString(R.string.products_info));
		// Stock Storage
		int grainStorage = grainStock.getStored();
		int vegetableStorage = vegetableStock.getStored();
		int fruitStorage = fruitStock.getStored();
		int beerStorage = beerStock.getStored();
		int meatStorage = meatStock.getStored();
		int dairyStorage = dairyStock.getStored();
		// Capacity
		int storageCapacity = ((GranaryEntity) model).getCapacity();
		
		List<Object[]> items = new ArrayList<>();
		Object[] wheatStorage = {R.drawable.grain, getString(R.string.market_grain), grainStorage, storageCapacity};
		Object[] vegetables = {R.drawable.vegetables, getString(R.string.market_vegetables), vegetableStorage, storageCapacity};
		Object[] fruit = {R.drawable.fruits, getString(R.string.market_fruits), fruitStorage, storageCapacity};
		Object[] beer = {R.drawable.beer, getString(R.string.market_beer), beerStorage, storageCapacity};
		Object[] dairy = {R.drawable.dairy, getString(R.string.dairy), dairyStorage, storageCapacity};
		Object[] meat = {R.drawable.meat, getString(R.string.market_meat), meatStorage, storageCapacity};
		
		items.add(vegetables);
		items.add(wheatStorage);
		items.add(fruit);
		items.add(meat);
		items.add(dairy);
		items.add(beer);
		sectionItems.put(sectionTitles.get(0), items);
	}

	/**
	 * Order matters: the cancel flag is handled first, then the stocks are loaded before
	 * buildSections reads them. The adapter is then rebuilt from the new sections before the bar,
	 * header and button are refreshed.
	 */
	@Override
	protected void updateView() {
		checkUpgradeCanceled();
		loadStocks();
		buildSections();
		adapter = new ExpandableSectionAdapter(getActivity(), sectionTitles, sectionItems);
		expandableLayout.setAdapter(adapter);
		expandableLayout.setupLayout(expandableLayout.getLayoutView());
		updateInfoBar();
		hideAuxView();
		BuildingUpgrade upgrade = ((GranaryEntity) model).getUpgrade();
		updateUpgradeInfo(upgrade != null, false, upgrade);
		updateUpgradeButton();
		updateHeader();
	}

	/**
	 * Finish-now pays directly when the finish price does not exceed the available gold, and
	 * otherwise opens the finish-now dialog. With gold 30, a price of 30 finishes the upgrade and
	 * a price of 31 shows the dialog. This relies on an upgrade being present.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_construction_finish_now) {
			BuildingUpgrade upgrade = ((GranaryEntity) model).getUpgrade();
			if (upgrade.getFinishPrice().intValue() <= upgrade.getAvailableGold().intValue()) {
				TrackerService ts = ((DispatcherActivity) getActivity()).getTrackerService();
				String sessionId = SessionUtils.getSessionId();
				Building2 building = getBuildingData();
				// Records the gold spent together with the building id, type and title before
				// asking the presenter to finish.
				BuildingTracker.track(ts, ((GranaryEntity) model).getUpgrade().getFinishPrice().intValue(), building.getBuildingId().intValue(),
						building.getTypeId().intValue(), ((GranaryEntity) model).getBuilding().getTitle(), "finish_building");
				((GranaryPresenter) presenter).finishNow(sessionId, (GranaryEntity) model);
			} else {
				finishDialogShown = true;
				DialogFactory.createFinishNowDialog(getActivity(),
						(FinishNowPresenter) presenter, upgrade.getFinishPrice().intValue())
						.show(getFragmentManager(), DialogFactory.FINISH_NOW_TAG);
			}
		}
	}

	private void checkUpgradeCanceled() {
		Bundle intent = getArguments();
		// Bundle.getBoolean returns false when the key is absent, so a missing flag means no
		// cancellation.
		boolean isCanceledUpgrade = intent.getBoolean("isUpgradeCanceled");
		if (isCanceledUpgrade) {
			onUpgradeCanceled();
		}
	}

	private void updateHeader() {
		setHeaderTitle(((GranaryEntity) model).getBuilding().getTitle());
		setHeaderLevel(((GranaryEntity) model).getBuilding().getLevel().intValue());
	}

	/**
	 * There are three states. An upgrade in progress gives the cancel label and icon. An
	 * unavailable upgrade gives the upgrade label with the red icon and reports its status through
	 * onStateChanged. Otherwise the normal upgrade icon is used. The visible flag only picks the
	 * icon here.
	 */
	private void updateUpgradeButton() {
		String upgradeButtonText;
		int upgradeButtonIcon;
		boolean visible = ((GranaryEntity) model).getUpgradeInfo().isAvailable();
		if (isUpgradeInProgress()) {
			upgradeButtonText = getString(R.string.cancel_upgrade);
			upgradeButtonIcon = R.drawable.selector_cancel_upgrade_center;
		} else {
			upgradeButtonText = getString(R.string.upgrade);
			if (visible == false) {
				onStateChanged(((GranaryEntity) model).getUpgradeInfo().getStatus().intValue());
				upgradeButtonIcon = R.drawable.selector_upgrade_center_red;
			} else {
				upgradeButtonIcon = R.drawable.selector_upgrade_center;
			}
		}
		this.upgradeButtonLabel.setText(upgradeButtonText);
		this.upgradeButtonIcon.setImageResource(upgradeButtonIcon);
	}

	private void updateInfoBar() {
		String name = ((GranaryEntity) model).getBuilding().getName();
		String zoneName = ((GranaryEntity) model).getBuilding().getImageName();
		String roundZoneName = ZoneNames.getImagePath(zoneName);
		buildingInfo.setup(this, roundZoneName, getTitle(), name);

		// Runs before the capacity and field-plot rows are added on each update.
		buildingInfo.reset();
		capacityText = String.valueOf(((GranaryEntity) model).getCapacity());
		buildingInfo.addRow(R.drawable.capacity, getString(R.string.capacity),
				capacityText);
		String fieldsCount = String.valueOf(((GranaryEntity)model).getFieldPlots());
		buildingInfo.addRow(R.drawable.grain_harvest, getString(R.string.fields_plots), fieldsCount);
	}

	private void hideAuxView() {
		descriptionText.setVisibility(View.GONE);
	}

	/**
	 * Reads stocks by position: 0 grain, 1 vegetables, 2 fruit, 3 beer, 4 meat, 5 dairy. A list
	 * with fewer than six entries throws IndexOutOfBoundsException.
	 */
	private void loadStocks() {
		List<GranaryProduct> stocks = ((GranaryEntity) model).getProducts();
		grainStock = stocks.get(0);
		vegetableStock = stocks.get(1);
		fruitStock = stocks.get(2);
		beerStock = stocks.get(3);
		meatStock = stocks.get(4);
		dairyStock = stocks.get(5);

	}

	/**
	 * Opens the cancel dialog in the child fragment manager under the "cancel_building" tag. Both
	 * the confirm listener and the dialog listener receive this view.
	 */
	private void showCancelDialog() {
		if (((GranaryEntity) model).getUpgradeInfo() != null) {
			BuildingUpgrade currentUpgrade = ((GranaryEntity) model).getUpgrade();
			ConstructionDialog dialog = ConstructionDialog.newInstance(getActivity(),
					currentUpgrade, 2,
					new CancelUpgradeConfirmListener(this));
			dialog.setListener(new CancelUpgradeDialogListener(this));
			dialog.show(getChildFragmentManager(), "cancel_building");
		}
	}

	@Override
	public void onVisibilityChanged(boolean isVisible, Bundle args) {
		super.onVisibilityChanged(isVisible, args);
		// Each time the view becomes visible, the zone is reloaded through the presenter using the
		// building's zone key, the session id and the current arguments.
		if (isVisible) {
			Bundle bundle = getArguments();
			String zoneKey = ((GranaryEntity) model).getBuilding().getZoneKey();
			String sessionId = SessionUtils.getSessionId();
			((GranaryPresenter)presenter).loadZone(sessionId, zoneKey, bundle);
		}
	}
	
	@Override
	public String getWinMusicPath() {
		return "win/win_granary.mp3";
	}
}

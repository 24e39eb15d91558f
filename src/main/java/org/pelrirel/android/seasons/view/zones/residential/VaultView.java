/*
 * Shows a vault building's screen. It has capacity rows for resources and gold, four progress bars
 * of stored gold, wood, stone and iron against their capacities, a warning when capacity is not
 * sufficient, and upgrade controls, while the description text stays hidden. refreshView draws
 * everything from the VaultBuilding in the inherited building field, using the bars and texts that
 * bindViews looks up. loadPresenterData, onShown and onClick send requests through the
 * VaultPresenter made by checkVillageFlag. Gold has its own capacity, while wood, stone and iron
 * share one resource capacity.
 */
package org.pelrirel.android.seasons.view.zones.residential;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.client.model.entities.BuildingUpgrade;
import org.pelrirel.client.model.entities.Building2;
import org.pelrirel.client.model.entities.UpgradeInfo;
import org.pelrirel.client.model.entities.VaultBuilding;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.BuildingPresenter;
import org.pelrirel.android.seasons.controller.impl.VaultPresenter;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontalWithImage;
import org.pelrirel.android.seasons.dialogs.DialogFactory;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;
import org.pelrirel.android.seasons.view.zones.ZoneNames;

public class VaultView extends BuildingAbstractView {
    boolean initialized7;

    private CustomProgressBarHorizontalWithImage woodBar;
    private CustomProgressBarHorizontalWithImage stoneBar;
    private CustomProgressBarHorizontalWithImage ironBar;
    private CustomProgressBarHorizontalWithImage goldBar;
    private TextView warningText;
    private TextView storedGoodsText;

    @Override
    public BasePresenter createPresenter() {
        // The casts to VaultPresenter elsewhere in this class depend on checkVillageFlag returning
        // that type.
        return checkVillageFlag();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.vault);
    }

    @Override
    protected void setupContent(View view) {
        addUpgradeButton(view, getString(R.string.building_upgrade),
                R.drawable.selector_upgrade_center);
    }

    @Override
    protected void bindViews(View view) {
        // Inherited views are bound before the vault-specific ones are looked up in the extra
        // layout.
        super.bindViews(view);
        warningText = (TextView) view.findViewById(R.id.vault_warning_text);
        storedGoodsText = (TextView) view.findViewById(R.id.vault_stored_goods);
        initialized7 = true;
        goldBar = (CustomProgressBarHorizontalWithImage) view.findViewById(R.id.vault_gold_progress_bar);
        woodBar = (CustomProgressBarHorizontalWithImage) view.findViewById(R.id.vault_wood_progress_bar);
        stoneBar = (CustomProgressBarHorizontalWithImage) view.findViewById(R.id.vault_stone_progress_bar);
        ironBar = (CustomProgressBarHorizontalWithImage) view.findViewById(R.id.vault_iron_progress_bar);
        // The stored goods label uses the app's typeface at 12 scaled pixels, so it follows the
        // user's font size setting.
        storedGoodsText.setTypeface(ImperiaSeasonsApp.getTypeface(getActivity()));
        storedGoodsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.view_vault;
    }

    @Override
    protected void refreshView() {
        // A pending cancellation is handled before the panel, bars and warning are drawn.
        handleCanceledUpgrade();
        updateInfo();
        hideDescription();
        updateLevel();
        updateResourceBars();
        // The warning is visible only when the building reports its capacity as not sufficient.
        int visibility = ((VaultBuilding) building).isCapacitySufficient() ? View.GONE
                : View.VISIBLE;
        warningText.setVisibility(visibility);

        BuildingUpgrade buildingUpgrade = ((VaultBuilding) building).getUpgrade();
        // Passes true only while upgrading, along with the upgrade object, which may be null.
        updateUpgradeInfo(buildingUpgrade != null, false, buildingUpgrade);

        updateUpgradeButton();
    }

    private void updateResourceBars() {
        // Gold is measured against its own capacity, and the three goods against the shared one.
        // For example, a resource capacity of 500 with 320 wood stored shows the wood bar at 320
        // of 500.
        int capacityGold = ((VaultBuilding) building).getGoldCapacity();
        int capacityStock = ((VaultBuilding) building).getResourceCapacity();

        String goldTitle = getString(R.string.gold);
        setupResourceBar(goldBar, R.drawable.gold, capacityGold,
                ((VaultBuilding) building).getStoredGold(), goldTitle);

        String woodTitle = getString(R.string.wood);
        setupResourceBar(woodBar, R.drawable.wood, capacityStock,
                ((VaultBuilding) building).getStoredWood(), woodTitle);

        String stoneTitle = getString(R.string.stone);
        setupResourceBar(stoneBar, R.drawable.stone, capacityStock,
                ((VaultBuilding) building).getStoredStone(), stoneTitle);

        String ironTitle = getString(R.string.iron);
        setupResourceBar(ironBar, R.drawable.iron, capacityStock,
                ((VaultBuilding) building).getStoredIron(), ironTitle);
    }

    private void setupResourceBar(CustomProgressBarHorizontalWithImage widget, int imageId,
                                  int sum, int progress, String title) {
        // sum becomes the bar's maximum and progress the stored amount. The maximum is applied
        // before the progress value and its title.
        widget.setImage(imageId);
        widget.setMax(sum);
        widget.setProgress(progress, title);
    }

    private void handleCanceledUpgrade() {
        Bundle args = getArguments();
        // Bundle.getBoolean returns false for a missing key, so only an explicit true triggers
        // cancelUpgrade.
        if (args.getBoolean("isUpgradeCanceled")) {
            cancelUpgrade();
        }
    }

    private void updateLevel() {
        setLevel(((VaultBuilding) building).getBuildingInfo().getLevel());
    }

    private void hideDescription() {
        // The description is hidden on every refresh; the vault shows its data in the bars
        // instead.
        descriptionText.setVisibility(View.GONE);
    }

    private void updateInfo() {

        String description = ((VaultBuilding) building).getBuildingInfo().getSummary();

        // Unlike the other building views, the title is the plain zone name with no level or tier
        // worked into it.
        String title = ZoneNames.getZoneName(((VaultBuilding) building).getBuildingInfo().getZoneType());

        infoPanel.setHeader(this, title, getTitle(), description);
        infoPanel.finish();
        // The two rows show the resource capacity and the gold capacity as plain numbers.
        infoPanel.addSimpleRow(R.drawable.capacity, getString(R.string.capacity_resources), String.valueOf(((VaultBuilding) building).getResourceCapacity()));
        infoPanel.addSimpleRow(R.drawable.gold, getString(R.string.capacity_gold), String.valueOf(((VaultBuilding) building).getGoldCapacity()));
    }

    private boolean isUpgrading() {
        return ((VaultBuilding) building).getUpgrade() != null;
    }

    public VaultPresenter checkVillageFlag() {
        return new VaultPresenter();
    }

    @Override
    protected void loadPresenterData(View view) {
        super.loadPresenterData(view);
        // While upgrading, the cancel dialog opens in place of loading. Otherwise the presenter
        // loads with the session key, the building id (held in villageId), the upgrade info and
        // the initialized flag.
        if (isUpgrading()) {
            showCancelUpgradeDialog();
        } else {
            String sessionId = SessionUtils.getSessionKey();
            String villageId = ((VaultBuilding) building).getBuildingInfo().getId();
            UpgradeInfo upgradeInfo = ((VaultBuilding) building).getUpgradeInfo();
            ((VaultPresenter) presenter).loadData(sessionId, villageId, upgradeInfo,
                    initialized);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // Only the finish-now button is handled; super.onClick has already processed the click.
        // getUpgrade must be non-null, since its price is read.
        if (view.getId() == R.id.btn_construction_finish_now) {
            BuildingUpgrade buildingUpgrade = ((VaultBuilding) building)
                    .getUpgrade();
            // Example: a finish price of 20 with 25 diamonds available finishes directly. With 10
            // available, finishRequested is set and the DialogFactory dialog for the price is
            // shown instead.
            if (buildingUpgrade.getFinishPrice() <= buildingUpgrade.getAvailableDiamonds()) {
                TrackerService trackerService = ((DispatcherActivity) getActivity()).configureLogging();
                String sessionId = SessionUtils.getSessionKey();
                Building2 buildingData = getBuildingData();
                // Tracking runs before the finish request, with price, user level, diamonds,
                // building type and the finish_building label.
                BuildingTracker.trackFinish(trackerService, ((VaultBuilding) building).getUpgrade().getFinishPrice(), buildingData.getUserLevel(), buildingData.getDiamonds(), ((VaultBuilding) building).getBuildingInfo().getType(), "finish_building");
                ((VaultPresenter) presenter).finishUpgrade(sessionId,
                        (VaultBuilding) building);
            } else {
                finishRequested = true;
                DialogFactory.createDialog(
                        getActivity(),
                        (BuildingPresenter) presenter,
                        buildingUpgrade.getFinishPrice()).show(getFragmentManager(),
                        DialogFactory.DIALOG_TAG);
            }
        }
    }

    private void updateUpgradeButton() {
        // Read even during an upgrade, so getUpgradeInfo must be non-null on every refresh.
        boolean canUpgrade = ((VaultBuilding) building).getUpgradeInfo().isAvailable();

        String buttonTextValue;
        int imageResourceId;

        // An upgrade in progress always yields the cancel text and icon. Otherwise an unavailable
        // upgrade gets the red icon and its status goes to onStateChanged.
        if (isUpgrading()) {
            buttonTextValue = getString(R.string.cancel_upgrade);
            imageResourceId = R.drawable.selector_cancel_upgrade_center;
        } else {

            buttonTextValue = getString(R.string.upgrade);

            if (!canUpgrade) {
                onStateChanged(((VaultBuilding) building).getUpgradeInfo().getStatus());
                imageResourceId = R.drawable.selector_upgrade_center_red;
            } else {
                imageResourceId = R.drawable.selector_upgrade_center;
            }
        }

        buttonText.setText(buttonTextValue);
        buttonImage.setImageResource(imageResourceId);
    }

    private void showCancelUpgradeDialog() {
        BuildingUpgrade upgradeInfo = ((VaultBuilding) building)
                .getUpgrade();

        // The dialog receives the running upgrade and a finish listener bound to this view. A
        // separate cancel listener is attached before it is shown on the child fragment manager
        // under the cancel_building tag.
        ConstructionDialog dialog = ConstructionDialog.newInstance(getActivity(),
                upgradeInfo, 2, new UpgradeFinishListener3(this));
        dialog.setCancelListener(new CancelUpgradeListener4(this));
        dialog.show(getChildFragmentManager(), "cancel_building");
    }

    @Override
    public void onShown(boolean newSchedule, Bundle schedule) {
        super.onShown(newSchedule, schedule);
        // restoreState runs only for a new schedule, with the session key, the building id and the
        // fragment arguments.
        if (newSchedule) {
            Bundle arguments = getArguments();
            String buildingId = ((VaultBuilding) building).getBuildingInfo().getId();
            String sessionId = SessionUtils.getSessionKey();

            ((VaultPresenter) presenter)
                    .restoreState(sessionId, buildingId, arguments);
        }
    }
}

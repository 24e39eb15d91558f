/*
 * Shows a residential building's screen: an info panel with population against capacity, the
 * building's description and level, upgrade controls, a housing-limit notice, and two switches
 * that stop or resume immigration and feeding. refreshView redraws all of this from the
 * ResidentialBuilding held in the inherited building field. It relies on the switches and text
 * views that bindViews looks up. loadPresenterData, onShown, onClick and onSwitchChanged send
 * requests through the NeighbourhoodPresenter built by checkVillageFlag. When the immigration
 * switch changes, pendingImmigrationChange is set, so the next refreshView copies the building's
 * stopped state into the season village's data and refreshes the village.
 */
package org.pelrirel.android.seasons.view.zones.residential;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.client.model.entities.BuildingUpgrade;
import org.pelrirel.client.model.entities.Building2;
import org.pelrirel.client.model.entities.ResidentialBuilding;
import org.pelrirel.client.model.entities.UpgradeInfo;
import org.pelrirel.client.model.entities.VillageData;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.BuildingPresenter;
import org.pelrirel.android.seasons.controller.impl.NeighbourhoodPresenter;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.dialogs.DialogFactory;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.util.TimeFormatter2;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.village.SeasonVillage;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;
import org.pelrirel.android.seasons.view.zones.ZoneNames;

public class NeighbourhoodView extends BuildingAbstractView implements
        SEASwitch.OnSwitchListener {
    boolean initialized5;

    private SEASwitch immigrationSwitch;
    private SEASwitch feedingSwitch;
    private TextView housingLimitText;
    private TextView dividerText;
    private TextView socialTitle;

    /**
     * Copy of the building's immigration-stopped flag, taken in each refreshView. onSwitchChanged
     * reads it to choose between resume and stop, and updateHousingLimit reads it to decide on the
     * notice.
     */
    private boolean immigrationStopped;
    /**
     * Set whenever an immigration request is sent and cleared by syncImmigrationState, so the
     * village data is rewritten once per switch change instead of on every refresh.
     */
    private boolean pendingImmigrationChange;

    @Override
    public BasePresenter createPresenter() {
        // The casts to NeighbourhoodPresenter throughout this class depend on checkVillageFlag
        // returning that type.
        return checkVillageFlag();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.neighborhood);
    }

    @Override
    protected void setupContent(View view) {
        addUpgradeButton(view, getString(R.string.building_upgrade),
                R.drawable.selector_upgrade_center);
    }

    @Override
    protected void bindViews(View view) {
        // The inherited views are bound first, because refreshView also uses fields such as
        // infoPanel and descriptionText.
        super.bindViews(view);
        initialized5 = true;
        immigrationSwitch = (SEASwitch) view
                .findViewById(R.id.stop_imigration_button);
        feedingSwitch = (SEASwitch) view
                .findViewById(R.id.stop_feeding_button);
        housingLimitText = (TextView) view
                .findViewById(R.id.housing_limit_reached);
        dividerText = (TextView) view
                .findViewById(R.id.neigbourhood_divider);
        setTextSize(dividerText, 12);
        socialTitle = (TextView) view.findViewById(R.id.social_title);
        setTextSize(socialTitle, 12);

        // Both switches report to onSwitchChanged, which tells them apart by view id.
        immigrationSwitch.setOnSwitchListener(this);
        feedingSwitch.setOnSwitchListener(this);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.view_neighbourhood;
    }

    @Override
    protected void refreshView() {
        handleCanceledUpgrade();
        updateInfo();
        updateDescription();
        updateLevelTitle();

        BuildingUpgrade buildingUpgrade = ((ResidentialBuilding) building).getUpgrade();
        // The first argument is true only while an upgrade is in progress; the upgrade object is
        // passed along even when it is null.
        updateUpgradeInfo(buildingUpgrade != null, false, buildingUpgrade);

        // This must be captured before updateHousingLimit runs, because that method reads the
        // field and not the building.
        immigrationStopped = ((ResidentialBuilding) building).isImmigrationStopped();

        updateHousingLimit();
        updateUpgradeButton();
        updateSwitches();
        // Runs last, after every panel is drawn, and does nothing unless an immigration change is
        // pending.
        syncImmigrationState();
    }

    // After an immigration switch change, push the new state into the village data
    private void syncImmigrationState() {
        // Example: the user turns immigration off, so onSwitchChanged sets the flag. The next
        // refresh clears it, reads true from the building, writes true into the residential
        // settings and calls refreshVillage with the village info. Later refreshes then skip this
        // block.
        if (pendingImmigrationChange) {
            pendingImmigrationChange = false;
            boolean stopped = ((ResidentialBuilding) building).isImmigrationStopped();
            SeasonVillage newVillage = getSeasonVillage();
            VillageData newVillageData = (VillageData) newVillage.getVillageData();
            newVillageData.getResidentialSettings().setImmigrationStopped(stopped);
            newVillage.refreshVillage(newVillageData.getVillageInfo());
        }
    }

    private void handleCanceledUpgrade() {
        Bundle args = getArguments();
        // Bundle.getBoolean returns false for a missing key, so cancelUpgrade runs only when the
        // arguments hold this key as true.
        if (args.getBoolean("isUpgradeCanceled")) {
            cancelUpgrade();
        }
    }

    private void updateSwitches() {
        // Both switches show "stopped" directly, like the stop buttons they represent.
        immigrationSwitch.setSwitchState(((ResidentialBuilding) building).isImmigrationStopped());
        feedingSwitch.setSwitchState(((ResidentialBuilding) building).isFeedingStopped());
    }

    private void updateHousingLimit() {
        // The notice appears only when population has reached capacity and immigration still runs.
        // For example, 40 of 40 with immigration on shows it. 40 of 40 with immigration stopped
        // hides it, and so does 39 of 40.
        if (((ResidentialBuilding) building).getPopulation() >= ((ResidentialBuilding) building).getCapacity()
                && !immigrationStopped) {
            housingLimitText.setVisibility(View.VISIBLE);
        } else {
            housingLimitText.setVisibility(View.GONE);
        }
    }

    private void updateLevelTitle() {
        setLevel(((ResidentialBuilding) building).getBuildingInfo().getLevel());
    }

    private void updateDescription() {
        String description = ((ResidentialBuilding) building).getBuildingInfo().getDescription();
        // The dimension resource is converted to whole pixels and used on all four sides of the
        // description.
        int padding_large = getResources().getDimensionPixelSize(
                R.dimen.dp12_5);
        descriptionText.setPadding(padding_large, padding_large, padding_large,
                padding_large);
        descriptionText.setText(description);
    }

    private void updateInfo() {
        String description = ((ResidentialBuilding) building).getBuildingInfo().getSummary();

        // The title joins the zone's display name with the building level through
        // TimeFormatter2.formatZoneTitle.
        String title = TimeFormatter2.formatZoneTitle(
                ZoneNames.getZoneName(((ResidentialBuilding) building).getBuildingInfo()
                        .getZoneType()),
                ((ResidentialBuilding) building).getBuildingInfo().getLevel());

        infoPanel.setHeader(this, title, getTitle(), description);
        infoPanel.finish();

        // One row shows current population against capacity, under the residential capacity label.
        infoPanel.addRow(R.drawable.houses,
                ((ResidentialBuilding) building).getPopulation(), ((ResidentialBuilding) building)
                        .getCapacity(), getString(R.string.residential_capacity),
                false);
    }

    private boolean isUpgrading() {
        // A non-null getUpgrade means an upgrade is running. loadPresenterData and
        // updateUpgradeButton both branch on this.
        return ((ResidentialBuilding) building).getUpgrade() != null;
    }

    public NeighbourhoodPresenter checkVillageFlag() {
        return new NeighbourhoodPresenter();
    }

    @Override
    protected void loadPresenterData(View view) {
        super.loadPresenterData(view);
        // While upgrading, the cancel dialog opens and no data is loaded. Otherwise the presenter
        // loads with the session key, the building's id (held in villageId), the upgrade info and
        // the inherited initialized flag.
        if (isUpgrading()) {
            showCancelUpgradeDialog();
        } else {
            String sessionId = SessionUtils.getSessionKey();
            String villageId = ((ResidentialBuilding) building).getBuildingInfo().getId();
            UpgradeInfo upgradeInfo = ((ResidentialBuilding) building).getUpgradeInfo();
            ((NeighbourhoodPresenter) presenter).loadData(sessionId, villageId,
                    upgradeInfo, initialized);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the finish-now button is handled here; super.onClick has already run for every
        // click. getUpgrade must be non-null at this point, since its price is read.
        if (view.getId() == R.id.btn_construction_finish_now) {
            BuildingUpgrade buildingUpgrade = ((ResidentialBuilding) building).getUpgrade();
            // Example: a price of 30 with 40 diamonds available finishes at once. A price of 30
            // with 20 available sets finishRequested and shows the DialogFactory dialog for that
            // price instead.
            if (buildingUpgrade.getFinishPrice() <= buildingUpgrade.getAvailableDiamonds()) {
                TrackerService trackerService = ((DispatcherActivity) getActivity()).configureLogging();
                String sessionId = SessionUtils.getSessionKey();
                Building2 buildingData = getBuildingData();
                // The finish is tracked with price, user level, diamonds, building type and the
                // label finish_building before the presenter request goes out.
                BuildingTracker.trackFinish(trackerService, ((ResidentialBuilding) building).getUpgrade().getFinishPrice(), buildingData.getUserLevel(), buildingData.getDiamonds(), ((ResidentialBuilding) building).getBuildingInfo().getType(), "finish_building");
                ((NeighbourhoodPresenter) presenter).finishUpgrade(sessionId,
                        (ResidentialBuilding) building);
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
        // This is read even while upgrading, so getUpgradeInfo must be non-null on every refresh.
        boolean canUpgrade = ((ResidentialBuilding) building).getUpgradeInfo().isAvailable();

        String buttonTextValue;
        int imageResourceId;

        // An active upgrade takes precedence over availability, so the button then always offers
        // cancelling. Otherwise an unavailable upgrade gets the red icon and its status is passed
        // to onStateChanged.
        if (isUpgrading()) {
            buttonTextValue = getString(R.string.cancel_upgrade);
            imageResourceId = R.drawable.selector_cancel_upgrade_center;
        } else {

            buttonTextValue = getString(R.string.upgrade);

            if (!canUpgrade) {
                onStateChanged(((ResidentialBuilding) building).getUpgradeInfo().getStatus());
                imageResourceId = R.drawable.selector_upgrade_center_red;
            } else {
                imageResourceId = R.drawable.selector_upgrade_center;
            }
        }

        buttonText.setText(buttonTextValue);
        buttonImage.setImageResource(imageResourceId);
    }

    private void showCancelUpgradeDialog() {
        BuildingUpgrade upgradeInfo = ((ResidentialBuilding) building)
                .getUpgrade();

        // The dialog receives the running upgrade and a finish listener bound to this view.
        // Cancelling goes through a separate listener, and the dialog is shown on the child
        // fragment manager under the cancel_building tag.
        ConstructionDialog dialog = ConstructionDialog.newInstance(getActivity(),
                upgradeInfo, 2, new UpgradeFinishListener(this));
        dialog.setCancelListener(new CancelUpgradeListener(this));
        dialog.show(getChildFragmentManager(), "cancel_building");
    }

    @Override
    public void onShown(boolean newSchedule, Bundle schedule) {
        super.onShown(newSchedule, schedule);
        // Only a new schedule triggers restoreState, which gets the fragment arguments with the
        // session key and building id.
        if (newSchedule) {
            Bundle arguments = getArguments();
            String buildingId = ((ResidentialBuilding) building).getBuildingInfo().getId();
            String sessionId = SessionUtils.getSessionKey();

            ((NeighbourhoodPresenter) presenter)
                    .restoreState(sessionId, buildingId, arguments);
        }
    }

    @Override
    public void onSwitchChanged(boolean newSwitchState, View switchView) {
        resetState();
        String sessionId = SessionUtils.getSessionKey();
        String villageId = ((ResidentialBuilding) building).getBuildingInfo().getId();
        switch (switchView.getId()) {
            case R.id.stop_imigration_button:
                initialized = true;
                // The branch follows the state cached at the last refresh, not newSwitchState. If
                // immigration was stopped it is resumed; otherwise it is stopped. Both paths mark
                // the change so the next refresh syncs the village.
                if (immigrationStopped) {
                    pendingImmigrationChange = true;
                    ((NeighbourhoodPresenter) presenter)
                            .resumeImmigration(sessionId, villageId);
                } else {
                    pendingImmigrationChange = true;
                    ((NeighbourhoodPresenter) presenter)
                            .stopImmigration(sessionId, villageId);
                }
                break;
            case R.id.stop_feeding_button:
                initialized = true;
                // Toggles from the building's current flag. Feeding that is running sends true to
                // stop it; feeding that is stopped sends false to resume it.
                boolean stopFeeding = !((ResidentialBuilding) building).isFeedingStopped();
                ((NeighbourhoodPresenter) presenter)
                        .setFeeding(sessionId, villageId, stopFeeding);
                break;
            default:
                // Any other view id sends no request and only dismisses the overlay.
                dismissOverlay();
        }
    }

    @Override
    public String getWinSound() {
        return "win/win_houses.mp3";
    }
}

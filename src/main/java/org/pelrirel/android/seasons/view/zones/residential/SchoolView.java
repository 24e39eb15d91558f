/*
 * Shows a school building's screen. Its title carries a tier from 1 to 3 worked out from the
 * level, and it lists students against capacity, educated percentage, signed happiness, research
 * discount, description, a type-based image, level and upgrade controls. refreshView draws
 * everything from the SchoolBuilding in the inherited building field. loadPresenterData, onShown
 * and onClick send requests through the SchoolPresenter created by checkVillageFlag. An active
 * upgrade turns the button into a cancel button, and loadPresenterData then opens a
 * ConstructionDialog instead of loading data.
 */
package org.pelrirel.android.seasons.view.zones.residential;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.client.model.entities.BuildingUpgrade;
import org.pelrirel.client.model.entities.Building2;
import org.pelrirel.client.model.entities.SchoolBuilding;
import org.pelrirel.client.model.entities.UpgradeInfo;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.BuildingPresenter;
import org.pelrirel.android.seasons.controller.impl.SchoolPresenter;
import org.pelrirel.android.seasons.dialogs.DialogFactory;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;
import org.pelrirel.android.seasons.view.zones.ZoneNames;

public class SchoolView extends BuildingAbstractView {
    boolean initialized6;

    @Override
    public BasePresenter createPresenter() {
        // The casts to SchoolPresenter in this class rely on checkVillageFlag returning that type.
        return checkVillageFlag();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.school);
    }

    @Override
    protected void setupContent(View view) {
        addUpgradeButton(view, getString(R.string.building_upgrade),
                R.drawable.selector_upgrade_center);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        initialized6 = true;
    }

    private boolean isUpgrading() {
        // A non-null getUpgrade marks an upgrade in progress; loading and the button state both
        // branch on it.
        return ((SchoolBuilding) building).getUpgrade() != null;
    }

    @Override
    protected void refreshView() {
        // A pending cancellation is handled before the panels are drawn from the building.
        handleCanceledUpgrade();
        updateInfo();
        updateDescription();
        updateLevel();

        BuildingUpgrade buildingUpgrade = ((SchoolBuilding) building).getUpgrade();
        // Passes true only while upgrading, together with the upgrade object, which may be null.
        updateUpgradeInfo(buildingUpgrade != null, false, buildingUpgrade);

        updateUpgradeButton();
    }

    private void handleCanceledUpgrade() {
        Bundle args = getArguments();
        // Bundle.getBoolean gives false when the key is absent, so only an explicit true triggers
        // cancelUpgrade.
        if (args.getBoolean("isUpgradeCanceled")) {
            cancelUpgrade();
        }
    }

    private void updateLevel() {
        // The image is chosen from the building type, then the level is set.
        setBuildingImage(((SchoolBuilding) building).getBuildingInfo().getType());
        setLevel(((SchoolBuilding) building).getBuildingInfo().getLevel());
    }

    private void updateDescription() {
        String description = ((SchoolBuilding) building).getBuildingInfo().getDescription();
        descriptionText.setPadding(0, 25, 0, 0);
        descriptionText.setText(description);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_construction_finish_now) {
            BuildingUpgrade buildingUpgrade = ((SchoolBuilding) building).getUpgrade();
            // Example: a finish price of 50 with 60 diamonds available finishes at once. With 40
            // available, finishRequested is set and the price dialog from DialogFactory is shown.
            if (buildingUpgrade.getFinishPrice() <= buildingUpgrade.getAvailableDiamonds()) {

                TrackerService trackerService = ((DispatcherActivity) getActivity()).configureLogging();
                String sessionId = SessionUtils.getSessionKey();
                Building2 buildingData = getBuildingData();
                // The finish is tracked before the presenter request, with price, user level,
                // diamonds, building type and the finish_building label.
                BuildingTracker.trackFinish(trackerService, ((SchoolBuilding) building).getUpgrade().getFinishPrice(), buildingData.getUserLevel(), buildingData.getDiamonds(), ((SchoolBuilding) building).getBuildingInfo().getType(), "finish_building");
                ((SchoolPresenter) presenter).finishUpgrade(sessionId,
                        (SchoolBuilding) building);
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

    // Maps the building level to one of three tiers (1: below 5, 2: 5-7, 3: 8 and up)
    protected String formatWithLevel(String zoneName) {
        int level = ((SchoolBuilding) building).getBuildingInfo().getLevel();
        // Each test sees the value left by the one before. Level 6 fails the first test, becomes 2
        // at the second, and 2 fails the third. Level 3 becomes 1, which no later test matches.
        // The tier then fills the placeholder in zoneName through String.format.
        if (level < 5) {
            level = 1;
        }
        if (level >= 5 && level < 8) {
            level = 2;
        }
        if (level >= 8) {
            level = 3;
        }
        return String.format(zoneName, level);
    }

    private void updateInfo() {
        // The three text colors are resolved once and used for the educated and happiness rows.
        int colorPositive = getResources().getColor(R.color.TextColorPositive);
        int colorNegative = getResources().getColor(R.color.TextColorNegative);
        int colorNormal = getResources().getColor(R.color.TextColorDark);


        String description = ((SchoolBuilding) building).getBuildingInfo().getSummary();

        String title = formatWithLevel(ZoneNames.getZoneName(((SchoolBuilding) building).getBuildingInfo().getZoneType()));

        infoPanel.setHeader(this, title, getTitle(), description);
        infoPanel.finish();
        // The student count (held in teachers) is shown against capacity under the residential
        // capacity label.
        int teachers = ((SchoolBuilding) building).getStudents();
        int capacity = ((SchoolBuilding) building).getCapacity();
        infoPanel.addRow(R.drawable.education, teachers, capacity, getString(R.string.residential_capacity), false);

        String educatedText = getString(R.string.educated);
        int educated = ((SchoolBuilding) building).getEducatedPercent();
        int happiness = ((SchoolBuilding) building).getHappiness();
        String happinessText = formatSigned(happiness);
        String happinessTitle = getString(R.string.happiness);

        // Both rows take their color from the sign of happiness alone. Negative happiness uses the
        // negative color, positive the positive color, and zero keeps the dark normal color.
        int educationColor = colorNormal;
        int happinessColor = colorNormal;
        if (happiness < 0) {
            educationColor = colorNegative;
            happinessColor = colorNegative;
        } else if (happiness > 0) {
            educationColor = colorPositive;
            happinessColor = colorPositive;
        }

        // The educated value is shown as a percentage, so 45 becomes 45%.
        infoPanel.addColoredRow(R.drawable.population, educatedText, null, String.valueOf(educated) + "%", educationColor,
                false, false);
        infoPanel.addColoredRow(R.drawable.happiness, happinessTitle, null, happinessText, happinessColor, false, false);
        int discount = ((SchoolBuilding) building).getResearchDiscount();
        // The research discount is passed as plain text in the third argument, with no value text.
        infoPanel.addColoredRow(R.drawable.time, getString(R.string.research_discount), String.valueOf(discount), null, -1, false, true);
    }

    private String formatSigned(int value) {
        // Only positive values gain a plus sign: 5 gives +5 and 0 gives 0. -3 gives -3, because
        // String.valueOf already supplies the minus.
        if (value <= 0) {
            return String.valueOf(value);
        }
        return "+" + String.valueOf(value);
    }

    public SchoolPresenter checkVillageFlag() {
        return new SchoolPresenter();
    }

    @Override
    protected void loadPresenterData(View view) {
        super.loadPresenterData(view);
        // While upgrading, the cancel dialog opens instead of loading. Otherwise the presenter
        // loads with the session key, the building id (held in villageId), the upgrade info and
        // the initialized flag.
        if (isUpgrading()) {
            showCancelUpgradeDialog();
        } else {
            String sessionId = SessionUtils.getSessionKey();
            String villageId = ((SchoolBuilding) building).getBuildingInfo().getId();
            UpgradeInfo upgradeInfo = ((SchoolBuilding) building).getUpgradeInfo();
            ((SchoolPresenter) presenter).loadData(sessionId, villageId, upgradeInfo,
                    initialized);
        }
    }

    private void updateUpgradeButton() {
        // Availability is read even during an upgrade, so getUpgradeInfo must not be null here.
        boolean canUpgrade = ((SchoolBuilding) building).getUpgradeInfo().isAvailable();

        String buttonTextValue;
        int imageResourceId;

        // An upgrade in progress always gives the cancel text and icon. Otherwise an unavailable
        // upgrade shows the red icon and passes its status to onStateChanged.
        if (isUpgrading()) {
            buttonTextValue = getString(R.string.cancel_upgrade);
            imageResourceId = R.drawable.selector_cancel_upgrade_center;
        } else {

            buttonTextValue = getString(R.string.upgrade);

            if (!canUpgrade) {
                onStateChanged(((SchoolBuilding) building).getUpgradeInfo().getStatus());
                imageResourceId = R.drawable.selector_upgrade_center_red;
            } else {
                imageResourceId = R.drawable.selector_upgrade_center;
            }
        }

        buttonText.setText(buttonTextValue);
        buttonImage.setImageResource(imageResourceId);
    }

    private void showCancelUpgradeDialog() {
        BuildingUpgrade upgradeInfo = ((SchoolBuilding) building)
                .getUpgrade();

        // The dialog gets the running upgrade and a finish listener tied to this view. Its cancel
        // listener is set separately before it is shown on the child fragment manager.
        ConstructionDialog dialog = ConstructionDialog.newInstance(getActivity(),
                upgradeInfo, 2, new UpgradeFinishListener2(this));
        dialog.setCancelListener(new CancelUpgradeListener2(this));
        dialog.show(getChildFragmentManager(), "cancel_building");
    }

    @Override
    public void onShown(boolean newSchedule, Bundle schedule) {
        super.onShown(newSchedule, schedule);
        // restoreState runs only for a new schedule, using the fragment arguments with the session
        // key and building id.
        if (newSchedule) {
            Bundle arguments = getArguments();
            String buildingId = ((SchoolBuilding) building).getBuildingInfo().getId();
            String sessionId = SessionUtils.getSessionKey();

            ((SchoolPresenter) presenter)
                    .restoreState(sessionId, buildingId, arguments);
        }
    }

    @Override
    public String getWinSound() {
        // Asset path of the sound that goes with this building.
        return "win/win_school.mp3";
    }
}

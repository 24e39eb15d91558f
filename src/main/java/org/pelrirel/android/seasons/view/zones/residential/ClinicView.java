/*
 * Shows the clinic building screen: a stats panel with capacity, an access rating, expected births
 * and deaths and army recovery, plus the description, header and upgrade button, all read from the
 * ClinicEntity model in updateView. The finish-now click completes a running upgrade, either at
 * once when it is free or through a dialog. The upgrade button either starts an upgrade through
 * ClinicPresenter or opens a cancel dialog. The model field is cast to ClinicEntity throughout, so
 * it must hold that type before updateView or a click runs.
 */
package org.pelrirel.android.seasons.view.zones.residential;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.core.model.entity.ClinicEntity;
import org.pelrirel.core.model.entity.PlayerInfo;
import org.pelrirel.core.model.entity.UpgradeInProgress;
import org.pelrirel.core.model.entity.UpgradeInfo;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.dialog.DialogFactory;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.FinishNowHandler;
import org.pelrirel.android.seasons.presenter.zones.ClinicPresenter;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;
import org.pelrirel.android.seasons.view.zones.ZoneNames;

public class ClinicView extends BuildingAbstractView {
    @Override
    public BasePresenter createPresenter() {
        // Returns a new ClinicPresenter on each call; the casts to ClinicPresenter and
        // FinishNowHandler below depend on the presenter being this type.
        return checkVillageFlag();
    }

    @Override
    protected String getBuildingTitle() {
        return b(R.string.clinic);
    }

    @Override
    protected void initUpgradeButton(View view){
        super.setupUpgradeButton(view, b(R.string.building_upgrade), R.drawable.selector_upgrade_center);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        viewReady = true;
    }

    private void updateHeader() {
        String buildingName = ((ClinicEntity) model).getBuildingInfo().getName();
        setBuildingName(buildingName);

        int level = ((ClinicEntity) model).getBuildingInfo().getLevel();
        setLevel(level);
    }

    private boolean hasPendingUpgrade() {
        return ((ClinicEntity) model).getUpgradeInProgress() != null;
    }

    @Override
    protected void updateView() {
        // Checked first, so a cancellation flagged in the Bundle from k() is handled before the
        // panel, header and button are redrawn.
        checkUpgradeCanceled();
        updateStats();
        updateDescription();
        updateHeader();
        updateUpgradeButton();

        UpgradeInProgress upg = ((ClinicEntity) model).getUpgradeInProgress();
        updateUpgradeInfo(upg != null, false, upg);
    }

    /**
     * A missing isUpgradeCanceled key reads as false, so onUpgradeCanceled runs only when the flag
     * was stored as true.
     */
    private void checkUpgradeCanceled() {
        boolean isCanceled = k().getBoolean("isUpgradeCanceled");
        if (isCanceled) {
            onUpgradeCanceled();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the finish-now button is handled here; every other click gets just the inherited
        // handling. Finishing is free when the time left is at most the free-finish time, e.g. 3
        // left against 5 free, and it is then logged and sent straight to the presenter.
        if (v.getId() == R.id.btn_construction_finish_now) {
            UpgradeInProgress upgrade = ((ClinicEntity) model).getUpgradeInProgress();

            boolean isFree = upgrade.getTimeLeft() <= upgrade.getFreeFinishTime();

            if (isFree) {
                DispatcherActivity activity = (DispatcherActivity) l();
                TrackerService tracker = activity.configureLogging();
                String token = SessionUtils.getToken();

                PlayerInfo building = getPlayerInfo();

                BuildingTracker.track(tracker, ((ClinicEntity) model).getUpgradeInProgress().getTimeLeft(),
                        building.getDiamonds(), building.getLevel(), ((ClinicEntity) model).getBuildingInfo().getName(),
                        "finish_building");

                ((ClinicPresenter) this.presenter).finishNow(token,
                        (ClinicEntity) model);

            } else {
                // Otherwise finishRequested is set and a dialog built for the time left takes
                // over, with the presenter acting as its FinishNowHandler.
                finishRequested = true;
                FinishNowHandler finishNowCommand = (FinishNowHandler) this.presenter;
                int timeLeft = ((ClinicEntity) model).getUpgradeInProgress().getTimeLeft();

                DialogFactory.newInstance(l(), finishNowCommand,
                        timeLeft).a(n(), DialogFactory.TAG);
            }
        }
    }

    private void updateDescription() {
        String details = ((ClinicEntity) model).getBuildingInfo().getDescription();
        // View.setPadding takes pixels, so this adds 25 pixels of space above the description
        // text.
        descriptionText.setPadding(0, 25, 0, 0);
        descriptionText.setText(details);
    }

    // Fills the pattern with the level tier: 1 below level 5, 2 for levels 5-7, 3 from level 8.
    protected String formatLevelText(String description) {

        int level1 = ((ClinicEntity) model).getBuildingInfo().getLevel();


        // The checks run one after another on the same variable, which works because the tiers 1
        // to 3 never meet a later condition: level 6 becomes 2 and then fails the level-8 test,
        // and level 3 becomes 1 and fails both later tests.
        if (level1<5)
        {
           level1=1;
        }
        if (level1>=5 && level1<8)
        {
            level1=2;
        }
        if (level1>=8)
        {
            level1=3;
        }
        // The tier fills the first format argument of the pattern that updateStats gets from
        // ZoneNames.forType for this building type.
        return String.format(description, level1);
    }
    private void updateStats() {

        String buildingName = ((ClinicEntity) model).getBuildingInfo().getCaption();
        int buildingNumber = ((ClinicEntity) model).getBuildingInfo().getTypeId();

        // The header combines this tier-filled pattern with the building title and the building
        // caption.
        String levelText = formatLevelText(ZoneNames.forType(buildingNumber));

        panel.setHeader(this, levelText, getBuildingTitle(), buildingName);
        panel.clearItems();

        int capacity = ((ClinicEntity) model).getCapacity();
        panel.addItem(R.drawable.healthcare,
                b(R.string.capacity),
                String.valueOf(capacity), null, -1,
                false, false);

        // The same access ratio picks both the label and its colour; for example, 0.85 gives the
        // mediocre text in the dark colour.
        float effectiveness = ((ClinicEntity) model).getAccess();
        int effectivenessColor = getAccessColor(effectiveness);
        String accessToClinic = getAccessText(effectiveness);
        panel.addItem(R.drawable.population, b(R.string.access), null,
                accessToClinic, effectivenessColor, false, false);

        int expectedBirths = ((ClinicEntity) model).getExpectedBirths();
        panel.addItem(R.drawable.birth_rate,
                b(R.string.expected_births),
                String.valueOf(expectedBirths), null,
                -1, false, false);

        int expectedDeaths = ((ClinicEntity) model).getExpectedDeaths();
        panel.addItem(R.drawable.death_rate,
                b(R.string.expected_deaths),
                String.valueOf(expectedDeaths), null,
                -1, false, false);

        int armyRecovery = ((ClinicEntity) model).getArmyRecovery();
        panel.addItem(R.drawable.health,
                b(R.string.army_recovery),
                String.valueOf(armyRecovery), null,
                -1, false, true);


    }

    /**
     * Colour bands: 1.0 and above is positive, 0.8 up to below 1.0 is dark, and below 0.8 is
     * negative; NaN fails every comparison and falls through to the final dark colour.
     */
    private int getAccessColor(float effectiveness) {

        return (effectiveness >= 1.0F) ? m().getColor(R.color.TextColorPositive)
                : (effectiveness >= 0.9F) && (effectiveness < 1.0F) ?  m().getColor(R.color.TextColorDark)
                : (effectiveness >= 0.8F) && (effectiveness < 0.9F) ?  m().getColor(R.color.TextColorDark)
                : (effectiveness < 0.8F) ? m().getColor(R.color.TextColorNegative)
                : m().getColor(R.color.TextColorDark);
    }

    /**
     * Text bands: at least 1.0 is excellent, 0.9 to below 1.0 is good, 0.8 to below 0.9 is
     * mediocre, and below 0.8 is poor; NaN fails every comparison and gets an empty string.
     */
    private String getAccessText(float effectiveness) {
        return (effectiveness >= 1.0F) ? b(R.string.excellent_clinic)
                : (effectiveness >= 0.9F) && (effectiveness < 1.0F) ? b(R.string.good_clinic)
                : (effectiveness >= 0.8F) && (effectiveness < 0.9F) ? b(R.string.mediocre_clinic)
                : (effectiveness < 0.8F) ? b(R.string.poor)
                : "";
    }

    @Override
    public String getSoundPath() {
        return "win/win_hospital.mp3";
    }

    public ClinicPresenter checkVillageFlag() {
        ClinicPresenter presenter = new ClinicPresenter();

        return presenter;
    }

    @Override
    protected void onUpgradeClicked(View v) {
        super.onUpgradeClicked(v);
        // While an upgrade is running, this click opens the cancel dialog; otherwise the upgrade
        // info goes to the presenter with the inherited upgradeCallback.
        if (hasPendingUpgrade()) {
            showCancelUpgradeDialog();
        }
        else {
            String token = SessionUtils.getToken();
            String buildingKey = ((ClinicEntity) model).getBuildingInfo().getKey();
            UpgradeInfo upgradeInfo = ((ClinicEntity) model).getUpgradeInfo();

            ((ClinicPresenter) this.presenter).upgrade(token, buildingKey, upgradeInfo, upgradeCallback);
        }
    }

    /**
     * Picks the button text and icon: cancel while an upgrade runs; otherwise upgrade, adding a
     * red icon and the wait time in minutes when the model marks the upgrade unavailable.
     */
    private void updateUpgradeButton() {
        boolean availability = ((ClinicEntity) model).getUpgradeInfo().isAvailable();

        String text = "";
        int icon = -1;
        if (hasPendingUpgrade()) {
            text = b(R.string.cancel_upgrade);
            icon = R.drawable.selector_cancel_upgrade_center;
        } else {
            text = b(R.string.upgrade);
            if (!availability) {
                int minutes = ((ClinicEntity) model).getUpgradeInfo().getWaitTime();
                showUnavailableTime(minutes);
                icon = R.drawable.selector_upgrade_center_red;
            } else
                icon = R.drawable.selector_upgrade_center;
        }

        upgradeButtonText.setText(text);
        upgradeButtonIcon.setImageResource(icon);
    }

    /**
     * Reached only while an upgrade is in progress; the dialog receives that upgrade and two
     * listeners that both hold this view.
     */
    private void showCancelUpgradeDialog() {

        UpgradeInProgress upgrade = ((ClinicEntity) model).getUpgradeInProgress();

        ConstructionDialog cancelDialog = ConstructionDialog.newInstance(
                l(), upgrade, 2, new ClinicCancelUpgradeListener(this));

        cancelDialog.setDialogListener(new ClinicCancelDialogListener(this));

        cancelDialog.a(o(), "cancel_building");
    }

    boolean viewReady;

    @Override
    public void onRestored(boolean isRestored, Bundle savedState){

        super.onRestored(isRestored, savedState);
        // Only a restored view reloads, sending the session token, the building key and the Bundle
        // from k() to the presenter.
        if (isRestored) {
            Bundle data = k();
            String buildingKey = ((ClinicEntity) model).getBuildingInfo().getKey();
            String token = SessionUtils.getToken();
            ((ClinicPresenter) this.presenter).reload(token, buildingKey, data);
        }
    }
}

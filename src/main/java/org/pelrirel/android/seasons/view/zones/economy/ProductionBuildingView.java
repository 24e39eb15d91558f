/*
 * Shows a resource-producing building whose type code (LC, SQ or IM) selects its resource icon,
 * worker label, boost message and win sound. refreshContent first copies the building info from
 * zoneData, cast to ProductionZoneData, into buildingInfo2. It then redraws header, location,
 * worker and production rows, description, upgrade panel and buttons from that copy, so any method
 * reading buildingInfo2 needs a refresh to have run first. A boost dialog opens right after
 * creation, and once the data reports a boost after a pending boost refresh, the matching village
 * building is marked boosted and pushed back to the village. Guild hall, upgrade, reload and
 * finish-now requests go through a ProductionPresenter.
 */
package org.pelrirel.android.seasons.view.zones.economy;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.api.model.entity.ArmyInfo;
import org.pelrirel.api.model.entity.Building;
import org.pelrirel.api.model.entity.Building2;
import org.pelrirel.api.model.entity.BuildingUpgrade;
import org.pelrirel.api.model.entity.ProductionZoneData;
import org.pelrirel.api.model.entity.UpgradeInfo;
import org.pelrirel.api.model.entity.VillageData;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.BuildingPresenter;
import org.pelrirel.android.seasons.controller.impl.ProductionPresenter;
import org.pelrirel.android.seasons.dialog.BoostDialog;
import org.pelrirel.android.seasons.dialog.DialogFactory;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.village.SeasonVillage;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;
import org.pelrirel.android.seasons.view.zones.ZoneNames;

/**
 * A view for wood, stone and iron mines.
 */
public class ProductionBuildingView extends BuildingAbstractView {

    /**
     * Building info copied from zoneData by loadBuildingInfo; null until the first refresh has
     * run.
     */
    ArmyInfo buildingInfo2;
    /**
     * Set to true in bindViews; nothing in this class reads it back.
     */
    boolean viewReady;
    /**
     * Reset to false in bindViews; nothing in this class reads it back.
     */
    boolean needsRefresh;
    /**
     * When true at refresh time, the next refreshContent writes a confirmed boost into the village
     * data; refreshContent always clears it.
     */
    boolean boostRefreshPending;

    @Override
    public BasePresenter createPresenter() {
        // Builds a new ProductionPresenter on every call; no instance is kept here.
        return checkVillageFlag();
    }


    public ProductionPresenter checkVillageFlag() {
        ProductionPresenter presenter = new ProductionPresenter();
        return presenter;
    }

    @Override
    protected void setupContent(View view) {
        // Three buttons are set up: guild hall on the left, upgrade in the center and boost on the
        // right; boostButton is later disabled while the building is boosted.
        setupLeftButton(view, b(org.pelrirel.android.seasons.R.string.guild_hall), org.pelrirel.android.seasons.R.drawable.selector_townhall_left);
        setupCenterButton(view, b(org.pelrirel.android.seasons.R.string.building_upgrade), org.pelrirel.android.seasons.R.drawable.selector_upgrade_center);
        setupRightButton(view, b(org.pelrirel.android.seasons.R.string.boost), org.pelrirel.android.seasons.R.drawable.selector_boost_right);
    }

    @Override
    protected void setupTitle(View view) {
        super.setupTitle(view);
        // After the shared title setup, asks the presenter to open the guild hall with the session
        // and the initialized flag.
        String sessionId = SessionUtils.getSessionId();
        ((ProductionPresenter) presenter).openGuildHall(sessionId, initialized);
    }

    @Override
    protected int getExtraLayoutId() {
        return org.pelrirel.android.seasons.R.layout.mines_layout;
    }

    private void loadBuildingInfo() {
        // Must run before any helper that reads buildingInfo2, or they dereference null.
        buildingInfo2 = ((ProductionZoneData) zoneData).getBuildingInfo();
    }

    @Override
    public void onAfterCreate(View view) {
        super.onAfterCreate(view);
        // Opens the boost dialog straight after creation; it reads buildingInfo2, zoneData and the
        // village, so all three must be loaded by then.
        showBoostDialog();
    }

    @Override
    protected void setupActions(View view) {
        super.setupActions(view);
        String sessionId = SessionUtils.getSessionId();
        String s = buildingInfo2.getKey();
        String sessionId1 = SessionUtils.getSessionId();

        Bundle bundle = new Bundle();
        bundle.putString("building_key", s);

        // A non-null upgrade means the center button cancels instead of upgrading.
        if (((ProductionZoneData) zoneData).getUpgrade() != null) {
            showCancelDialog();
        } else {
            // The upgrade request passes the session, the building key, the session again, the
            // upgrade info and the initialized flag, in the presenter's parameter order.
            UpgradeInfo upgradeInfo = ((ProductionZoneData) zoneData).getUpgradeInfo();
            ((ProductionPresenter) presenter).upgrade(sessionId, s, sessionId1, upgradeInfo, initialized);
        }
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // Only sets flags; no child views of this layout are looked up here.
        viewReady = true;
        needsRefresh = false;
    }
    @Override
    protected void refreshContent() {
        // The flag is read once and cleared below, so a boost is written into the village at most
        // once per time the flag is set.
        boolean justReturnedFromBoost = boostRefreshPending;
        // Requires both the pending flag and a boost confirmed by the zone data; a pending flag
        // alone changes nothing.
        if (justReturnedFromBoost && ((ProductionZoneData) zoneData).isBoosted()) {
            VillageData villageData = (VillageData) getVillage().getVillageData();
            // Marks the first building whose key equals this zone's building key and stops there;
            // if none matches, the village is still updated with unchanged data.
            for (Building building : villageData.getBuildings()) {
                String buildingKey = building.getKey();
                if (((ProductionZoneData) zoneData).getBuildingInfo().getKey().equals(buildingKey)) {
                    building.setBoosted(true);
                    break;
                }
            }
            getVillage().updateVillage(villageData);
        }
        boostRefreshPending = false;
        checkUpgradeCanceled();
        // Has to come before updateHeader, updateLocation, refreshProduction and
        // updateDescription, which all read buildingInfo2.
        loadBuildingInfo();
        updateHeader();
        updateLocation();
        refreshProduction();
        updateDescription();
        BuildingUpgrade buildingUpgrade = ((ProductionZoneData) zoneData).getUpgrade();
        updateUpgradeInfo(buildingUpgrade != null, false, buildingUpgrade);

        // The boost button is enabled only while the building is not boosted, so a second boost
        // cannot be started.
        boostButton.setEnabled(!((ProductionZoneData) zoneData).isBoosted());

        updateUpgradeButton();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == org.pelrirel.android.seasons.R.id.btn_construction_finish_now) {
            BuildingUpgrade buildingUpgrade = ((ProductionZoneData) zoneData).getUpgrade();
            // E.g. price 50 with balance 60 finishes at once, while price 50 with balance 40 opens
            // the purchase dialog.
            if (buildingUpgrade.getPrice().intValue() <= buildingUpgrade.getBalance().intValue()) {
                TrackerService service = ((DispatcherActivity) l()).configureLogging();
                String sessionId1 = SessionUtils.getSessionId();
                Building2 building2 = getBuildingData();
                int buildingLevel = ((ProductionZoneData) zoneData).getUpgrade().getPrice().intValue();
                // Tracks the upgrade price as the first value, then the building's level, id and
                // name, under the event "finish_building".
                BuildingTracker.track(service, buildingLevel,
                        building2.getLevel().intValue(), building2.getId().intValue(), ((ProductionZoneData) zoneData).getBuildingInfo().getName(), "finish_building");
                ((ProductionPresenter) presenter).finishNow(sessionId1, ((ProductionZoneData) zoneData));
            } else {
                // Flags a pending dialog before showing the dialog built from the presenter and
                // the upgrade price.
                pendingDialog = true;
                DialogFactory.newInstance(
                        l(), (BuildingPresenter) presenter, buildingUpgrade.getPrice().intValue()).a(n(), DialogFactory.TAG);
            }
        }
    }

    private void checkUpgradeCanceled() {
        Bundle bundle = k();
        // Bundle.getBoolean returns false for a missing key, so views opened without the flag skip
        // onUpgradeCanceled.
        boolean wasCanceled = bundle.getBoolean("isUpgradeCanceled");

        if (wasCanceled) {
            onUpgradeCanceled();
        }
    }

    private void updateUpgradeButton() {
        // Upgrade info is read even while upgrading, so it must be non-null on every refresh.
        boolean canUpgrade = ((ProductionZoneData) zoneData).getUpgradeInfo().isAvailable();
        int textRes, buttonRes;
        // Three outcomes: while upgrading, cancel text and cancel selector; otherwise, if the
        // upgrade is unavailable, report its state through onStateChanged and use the red
        // selector; otherwise the normal upgrade selector.
        if (((ProductionZoneData) zoneData).getUpgrade() != null) {
            textRes = org.pelrirel.android.seasons.R.string.cancel_upgrade;
            buttonRes = org.pelrirel.android.seasons.R.drawable.selector_cancel_upgrade_center;
        } else {
            textRes = org.pelrirel.android.seasons.R.string.upgrade;
            if (!canUpgrade) {
                int state = ((ProductionZoneData) zoneData).getUpgradeInfo().getState();
                onStateChanged(state);
                buttonRes = org.pelrirel.android.seasons.R.drawable.selector_upgrade_center_red;
            } else {
                buttonRes = org.pelrirel.android.seasons.R.drawable.selector_upgrade_center;
            }
        }

        upgradeText.setText(b(textRes));
        upgradeImage.setImageResource(buttonRes);
    }

    private void updateHeader() {

        // Name and level both come from the cached building info, not from the arguments.
        setBuildingName(buildingInfo2.getName());
        int level = buildingInfo2.getLevel();
        showLevel(level);
    }

    private void refreshProduction() {
        // Clearing first keeps header rows from piling up across repeated refreshes; the worker
        // row is then added before the production row.
        header.clearRows();
        updateWorkerBar();
        updateProductionText();
    }

    private void updateLocation() {
        String type = buildingInfo2.getType();
        String title = buildingInfo2.getSummary();
        String dispatcherTitle = buildingInfo2.getName();

        // The zone name is derived from the type code, while the building name and summary fill
        // the remaining header fields.
        String locationType = ZoneNames.forType(type);

        header.setHeader(this, locationType, dispatcherTitle, title);
    }

    private void updateWorkerBar() {
        String buildingType = buildingInfo2.getType();
        int workers = ((ProductionZoneData) zoneData).getWorkers().intValue();
        int maxWorkers = ((ProductionZoneData) zoneData).getMaxWorkers().intValue();
        String workerName = getWorkerName(buildingType);
        // Worker row: population icon, workers out of maxWorkers and a type-based label, which is
        // null for an unknown type code.
        header.addValueRow(org.pelrirel.android.seasons.R.drawable.population, workers, maxWorkers, workerName, false);
    }

    private void updateProductionText() {
        int production = ((ProductionZoneData) zoneData).getProduction().intValue();
        int productionPercentage = ((ProductionZoneData) zoneData).getProductionPercent();
        String type = buildingInfo2.getType();
        int event = ((ProductionZoneData) zoneData).getEventModifier();
        // The event part appears only when the modifier is nonzero; otherwise it is an empty
        // string.
        String eventText = (event != 0) ? String.format("(%s)", b(org.pelrirel.android.seasons.R.string.event)) : "";
        boolean hasBoost = ((ProductionZoneData) zoneData).isBoosted();
        if (hasBoost) {
            String monthS = ((ProductionZoneData) zoneData).getBoostMonths() + " " + b(org.pelrirel.android.seasons.R.string.months_lowercase);
            String boostS = b(org.pelrirel.android.seasons.R.string.lowercase_boost);
            int positiveColor = m().getColor(org.pelrirel.android.seasons.R.color.TextColorPositive);
            // Three lines: production with percent, then boost months and the boost label in
            // parentheses, then the event part; e.g. production 250 at 80 gives "250 (80%)" on the
            // first line, since %% prints a literal percent sign.
            String template = "%d (%d%%)\n(%s %s)\n%s";
            String productionString = String.format(template, production, productionPercentage, monthS, boostS, eventText);
            boolean boosted = true;
            boolean disabled = false;
            // A boosted row always uses the positive color, whatever the sign of the event
            // modifier.
            header.addExtendedTextRow(
                    getResourceIcon(type),
                    b(org.pelrirel.android.seasons.R.string.production), null,
                    productionString, positiveColor,
                    boosted, disabled, 1
            );
        } else {
            int event1 = production;
            // E.g. production 250, percent 80 and modifier 0 give "250 (80%)" followed by a
            // newline and an empty event line.
            String description = String.format("%d (%d%%)\n%s", event1, productionPercentage, eventText);
            boolean disabled = false;
            boolean boosted = false;
            // In the plain row, the color follows the sign of the event modifier.
            int productionColor = getProductionColor(event);
            header.addTextRow(
                    getResourceIcon(type),
                    b(org.pelrirel.android.seasons.R.string.production), null,
                    description, productionColor,
                    boosted, disabled
            );
        }
    }

    /**
     * Only the sign matters: e.g. -3 and -50 both give the negative color, and 0 gives the dark
     * default.
     */
    private int getProductionColor(int eventChance) {
        int color;
        if (eventChance > 0) {
            color = m().getColor(org.pelrirel.android.seasons.R.color.TextColorPositive);
        } else if (eventChance < 0) {
            color = m().getColor(org.pelrirel.android.seasons.R.color.TextColorNegative);
        } else {
            color = m().getColor(org.pelrirel.android.seasons.R.color.TextColorDark);
        }
        return color;
    }


    private int getResourceIcon(String type) {
        // Starts at -1, so an unknown type code falls through the switch and returns -1.
        int buttonRes = -1;
        switch (type) {
            case "LC":
                buttonRes = org.pelrirel.android.seasons.R.drawable.wood;
                break;
            case "SQ":
                buttonRes = org.pelrirel.android.seasons.R.drawable.stone;
                break;
            case "IM":
                buttonRes = org.pelrirel.android.seasons.R.drawable.iron;
                break;
        }
        return buttonRes;
    }
    private void updateDescription() {
        String description = buildingInfo2.getDescription();
        descriptionText.setText(description);
    }
    @Override
    protected String getTitle() {
        // No fixed title; the header text comes from the building info in updateLocation and
        // updateHeader.
        return null;
    }
    private String getWorkerName(String type) {
        // Stays null for an unknown type code.
        String workerName = null;
        switch (type) {
            case "LC":
                workerName = b(org.pelrirel.android.seasons.R.string.woodcutters);
                break;
            case "SQ":
                workerName = b(org.pelrirel.android.seasons.R.string.stonecutters);
                break;
            case "IM":
                workerName = b(org.pelrirel.android.seasons.R.string.miners);
                break;
        }
        return workerName;
    }
    private int getBoostMessageId(String type) {
        // Stays 0 for an unknown type code.
        int messageId = 0;
        switch (type) {
            case "LC":
                messageId = org.pelrirel.android.seasons.R.string.boost_message_wood;
                break;
            case "SQ":
                messageId = org.pelrirel.android.seasons.R.string.boost_message_stone;
                break;
            case "IM":
                messageId = org.pelrirel.android.seasons.R.string.boost_message_iron;
                break;
        }
        return messageId;
    }
    private void showBoostDialog() {
        String sessionId = SessionUtils.getSessionId();
        String buildingKey = buildingInfo2.getKey();
        Bundle bundle = k();
        // The level passed to the dialog comes from the village stats, not from this building.
        int level = getBoostLevel();
        int messageRes = getBoostMessageId(((ProductionZoneData) zoneData).getBuildingInfo().getType());
        // Read through zoneData's generic get and unboxed to a boolean, so the entry must hold a
        // Boolean.
        boolean isInEleventhStepOfTutorial = (boolean) ((ProductionZoneData) zoneData).get("isInEleventhStepOfTutorial");
        // The dialog receives the boost price, the village level, the type-specific message and
        // the tutorial flag, plus a BoostListener holding the session, the building key and the
        // arguments bundle.
        BoostDialog boostDialog = BoostDialog.newInstance(l(),
                ((ProductionZoneData) zoneData).getBoostPrice().intValue(),
                level,
                messageRes,
                isInEleventhStepOfTutorial,
                new BoostListener(this,sessionId,buildingKey,bundle));
        boostDialog.setDismissListener(new BoostDismissListener(this));
        boostDialog.a(o(), "boost_dialog");
    }
    private int getBoostLevel() {
        return ((VillageData) getVillage().getVillageData()).getStats().getLevel();
    }

    /**
     * Adds toAdd to the amount in the village stats and writes the result back, e.g. 120 plus 30
     * stores 150; with no village it does nothing.
     */
    void addProduction(int toAdd) {
        SeasonVillage kingdomVillage = getVillage();
        if (kingdomVillage != null) {
            Building2 info = kingdomVillage.getVillageStats();
            info.setAmount(Integer.valueOf(toAdd + info.getAmount()));
            kingdomVillage.updateBuilding(info);
        }
    }

    @Override
    public void onDataLoaded(boolean fromCache, Bundle bundle) {
        super.onDataLoaded(fromCache, bundle);
        // Only data served from cache triggers a fresh load of this building, using the session
        // and the bundle from k().
        if (fromCache) {
            Bundle resourceIcon = k();
            String sessionId = SessionUtils.getSessionId();
            String s = buildingInfo2.getKey();
            ((ProductionPresenter) presenter).load(sessionId, s, resourceIcon);
        }
    }

    private void showCancelDialog() {
        BuildingUpgrade buildingUpgrade = ((ProductionZoneData) zoneData).getUpgrade();
        // The running upgrade is handed to the construction dialog, with CancelBuildingListener
        // for its actions and CancelDismissListener for dismissal, shown under the tag
        // cancel_building.
        ConstructionDialog confirmationDialog = ConstructionDialog.newInstance(l(), buildingUpgrade, 2, new CancelBuildingListener(this));
        confirmationDialog.setDismissListener(new CancelDismissListener(this));
        confirmationDialog.a(o(), "cancel_building");
    }

    @Override
    public String getWinSound() {
        // The sound is picked from the "building_type" arguments entry, not from zoneData; an
        // unknown code gives null, and a missing entry makes the String switch throw
        // NullPointerException.
        String buildingType = k().getString("building_type");
        String winSound = null;
        switch (buildingType) {
            case "LC":
                winSound = "win/win_mine_lumber.mp3";
                break;
            case "SQ":
                winSound = "win/win_mine_stone.mp3";
                break;
            case "IM":
                winSound = "win/win_mine_iron.mp3";
                break;
        }
        return winSound;
    }
}

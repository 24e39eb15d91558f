/*
 * Shows a hunting economy building. The view covers its meat and leather output, hunters and
 * stored leather as progress bars, its level, and one center button. That button either requests
 * an upgrade or, while an upgrade is running, opens a cancel dialog. Each refreshContent pass
 * redraws everything from zoneData cast to EconomyZoneData, so every helper assumes zoneData holds
 * that type and is loaded. Upgrade, reload and finish-now requests go to a HuntersLodgePresenter.
 * A finish-now click either logs a tracking event and asks the presenter to finish, or opens a
 * purchase dialog when the balance falls short.
 */
package org.pelrirel.android.seasons.view.zones.economy;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.api.model.entity.Building2;
import org.pelrirel.api.model.entity.BuildingUpgrade;
import org.pelrirel.api.model.entity.EconomyZoneData;
import org.pelrirel.api.model.entity.UpgradeInfo;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.BuildingPresenter;
import org.pelrirel.android.seasons.controller.impl.HuntersLodgePresenter;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontalWithImage;
import org.pelrirel.android.seasons.dialog.DialogFactory;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;
import org.pelrirel.android.seasons.view.zones.ZoneNames;

/**
 * A view for Hunter's Lodge.
 */
public class HuntersLodgeView extends BuildingAbstractView {
    /**
     * Set to true once bindViews has looked up the child views; nothing in this class reads it
     * back.
     */
    boolean viewReady;
    private TextView meatValue;
    private TextView leatherValue;
    /**
     * Progress bar for hunters against the maximum hunter count.
     */
    private CustomProgressBarHorizontalWithImage workersProgressBar;
    /**
     * Progress bar for stored leather against leather capacity.
     */
    private CustomProgressBarHorizontalWithImage leatherProgressBar;
    private TextView storedLeatherTitle;
    @Override
    public BasePresenter createPresenter() {
        // Builds a new HuntersLodgePresenter on every call; no instance is kept here.
        return checkVillageFlag();
    }
    @Override
    protected void setupContent(View view) {
        // Only the center button is set up, with the normal upgrade label and selector;
        // updateUpgradeButton later swaps both to match the upgrade state.
        setupCenterButton(view, b(org.pelrirel.android.seasons.R.string.building_upgrade), org.pelrirel.android.seasons.R.drawable.selector_upgrade_center);
    }
    @Override
    protected void bindViews(View view) {
        // The superclass binds the shared views first; the lookups below only cover views from the
        // lodge's own layout.
        super.bindViews(view);
        meatValue = (TextView) view.findViewById(org.pelrirel.android.seasons.R.id.meat_value);
        leatherValue = (TextView) view.findViewById(org.pelrirel.android.seasons.R.id.leather_value);
        viewReady = true;
        workersProgressBar = (CustomProgressBarHorizontalWithImage) view.findViewById(org.pelrirel.android.seasons.R.id.hunters_lodge_workers_progress_bar);
        leatherProgressBar = (CustomProgressBarHorizontalWithImage) view.findViewById(org.pelrirel.android.seasons.R.id.hunters_lodge_leather_progress_bar);
        storedLeatherTitle = (TextView) view.findViewById(org.pelrirel.android.seasons.R.id.stored_leather_title);
        setTitleStyle(storedLeatherTitle, 12);
    }
    @Override
    protected void setTitleStyle(TextView textView, int textSize) {
        // Uses the app-wide typeface and sets the size in scaled pixels, so the text follows the
        // user's font-scale setting.
        Typeface font = ImperiaSeasonsApp.getTypeface(l());
        textView.setTypeface(font);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
    @Override
    protected void refreshContent() {
        // Runs before anything else so the cancel flag from the arguments bundle is acted on
        // before the views are redrawn from zoneData.
        checkUpgradeCanceled();
        updateValues();
        updateProgressBars();
        updateTimer();
        BuildingUpgrade upgrade = ((EconomyZoneData) zoneData).getUpgrade();
        // The upgrade panel is marked active only when an upgrade object exists; a null upgrade is
        // passed along with false.
        updateUpgradeInfo(upgrade != null, false, upgrade);
        updateUpgradeButton();
    }
    private void updateValues() {
        String locationType = ((EconomyZoneData) zoneData).getBuilding().getSummary();
        String region = ZoneNames.forType(((EconomyZoneData) zoneData).getBuilding().getType());
        // The header shows the zone name derived from the building type code, the fixed lodge
        // title and the building summary.
        header.setHeader(this, region, getTitle(), locationType);


        int workers = ((EconomyZoneData) zoneData).getMeatPercent().intValue();
        int maxWorkers = ((EconomyZoneData) zoneData).getLeatherPercent().intValue();

        int meat = ((EconomyZoneData) zoneData).getMeat();
        int leather = ((EconomyZoneData) zoneData).getLeather();

        // Value and percent are joined with no space, e.g. meat 40 with a percent that prints as
        // 25 gives "40(25%)".
        meatValue.setText(meat + "(" + ((EconomyZoneData) zoneData).getMeatPercent() + "%)");
        leatherValue.setText(leather + "(" + ((EconomyZoneData) zoneData).getLeatherPercent() + "%)");
    }
    private void updateProgressBars() {
        int workers = ((EconomyZoneData) zoneData).getMaxHunters();
        int max = ((EconomyZoneData) zoneData).getHunters();
        int currentLeather = ((EconomyZoneData) zoneData).getStoredLeather();
        int max2 = ((EconomyZoneData) zoneData).getLeatherCapacity();
        // Hunter bar: the maximum comes from getMaxHunters and the fill from getHunters, following
        // updateProgressBar's max-then-progress argument order.
        updateProgressBar(workersProgressBar, org.pelrirel.android.seasons.R.drawable.population, workers, max, b(org.pelrirel.android.seasons.R.string.hunters));
        // Leather bar: capacity is the maximum and stored leather is the fill, e.g. 30 stored of
        // 100 capacity.
        updateProgressBar(leatherProgressBar, org.pelrirel.android.seasons.R.drawable.leather, max2, currentLeather, b(org.pelrirel.android.seasons.R.string.stored_leather));
    }
    /**
     * Arguments are the maximum first and then the progress; callers must keep that order or the
     * bar's range and fill swap.
     */
    private void updateProgressBar(CustomProgressBarHorizontalWithImage bar, int drawable, int max, int progress, String resName) {
        bar.setImage(drawable);
        bar.setMax(max);
        bar.setProgressWithLabel(progress, resName);
    }
    @Override
    protected int getExtraLayoutId() {
        return org.pelrirel.android.seasons.R.layout.view_hunters_lodge;
    }
    @Override
    protected String getTitle() {
        return b(org.pelrirel.android.seasons.R.string.hunters_lodge);
    }
    /**
     * Creates the presenter unconditionally; no flag is checked despite the name.
     */
    public HuntersLodgePresenter checkVillageFlag() {
        HuntersLodgePresenter presenter = new HuntersLodgePresenter();
        return presenter;
    }
    @Override
    protected void setupActions(View view) {
        super.setupActions(view);
        // A running upgrade turns the center button into a cancel action instead of a new upgrade
        // request.
        if (isUpgrading()) {
            showCancelDialog();
        } else {
            // The upgrade request carries the session, the building key, the current upgrade info
            // and the initialized flag.
            String sessionId = SessionUtils.getSessionId();
            String buildingKey = ((EconomyZoneData) zoneData).getBuilding().getKey();
            UpgradeInfo upgradeInfo = ((EconomyZoneData) zoneData).getUpgradeInfo();
            ((HuntersLodgePresenter) presenter).upgrade(sessionId, buildingKey, upgradeInfo, initialized);
        }
    }
    private void showCancelDialog() {
        BuildingUpgrade buildingUpgrade = ((EconomyZoneData) zoneData).getUpgrade();
        // The running upgrade is handed to the construction dialog, with ConstructionListener for
        // its actions and CancelUpgradeListener for dismissal, shown under the tag
        // cancel_building.
        ConstructionDialog confirmationDialog = ConstructionDialog.newInstance(l(), buildingUpgrade, 2, new ConstructionListener(this));
        confirmationDialog.setDismissListener(new CancelUpgradeListener(this));
        confirmationDialog.a(o(), "cancel_building");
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
        boolean canUpgrade = ((EconomyZoneData) zoneData).getUpgradeInfo().isAvailable();
        int textRes, buttonRes;
        // Three outcomes: while upgrading, cancel text and cancel selector; otherwise, if the
        // upgrade is unavailable, report its state through onStateChanged and use the red
        // selector; otherwise the normal upgrade selector.
        if (isUpgrading()) {
            textRes = org.pelrirel.android.seasons.R.string.cancel_upgrade;
            buttonRes = org.pelrirel.android.seasons.R.drawable.selector_cancel_upgrade_center;
        } else {
            textRes = org.pelrirel.android.seasons.R.string.upgrade;
            if (!canUpgrade) {
                int state = ((EconomyZoneData) zoneData).getUpgradeInfo().getState();
                onStateChanged(state);
                buttonRes = org.pelrirel.android.seasons.R.drawable.selector_upgrade_center_red;
            } else {
                buttonRes = org.pelrirel.android.seasons.R.drawable.selector_upgrade_center;
            }
        }

        upgradeText.setText(b(textRes));
        upgradeImage.setImageResource(buttonRes);
    }
    private boolean isUpgrading() {
        // An upgrade counts as in progress exactly when zoneData carries a non-null upgrade.
        return ((EconomyZoneData) zoneData).getUpgrade() != null;
    }
    private void updateTimer() {
        // Shows the building's current level.
        int remaining = ((EconomyZoneData) zoneData).getBuilding().getLevel().intValue();
        showLevel(remaining);
    }
    @Override
    public void onDataLoaded(boolean fromCache, Bundle bundle) {
        super.onDataLoaded(fromCache, bundle);
        // Only data served from cache triggers a fresh load of this building, using the session
        // and the bundle from k().
        if (fromCache) {
            Bundle resourceIcon = k();
            String s = ((EconomyZoneData) zoneData).getBuilding().getKey();
            String sessionId = SessionUtils.getSessionId();
            ((HuntersLodgePresenter) presenter).load(sessionId, s, resourceIcon);
        }
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Reacts only to the finish-now button; other ids are left to the superclass.
        if (id == org.pelrirel.android.seasons.R.id.btn_construction_finish_now) {
            BuildingUpgrade buildingUpgrade = ((EconomyZoneData) zoneData).getUpgrade();
            // E.g. price 50 with balance 60 finishes at once, while price 50 with balance 40 opens
            // the purchase dialog.
            if (buildingUpgrade.getPrice().intValue() <= buildingUpgrade.getBalance().intValue()) {
                TrackerService service = ((DispatcherActivity) l()).configureLogging();
                String sessionId1 = SessionUtils.getSessionId();
                Building2 building2 = getBuildingData();
                int buildingLevel = ((EconomyZoneData) zoneData).getUpgrade().getPrice().intValue();
                // Tracks the upgrade price as the first value, then the building's level, id and
                // name, under the event "finish_building".
                BuildingTracker.track(service, buildingLevel,
                        building2.getLevel().intValue(), building2.getId().intValue(), ((EconomyZoneData) zoneData).getBuilding().getName(), "finish_building");
                ((HuntersLodgePresenter) presenter).finishNow(sessionId1, ((EconomyZoneData) zoneData));
            } else {
                // Flags a pending dialog before showing the dialog built from the presenter and
                // the upgrade price.
                pendingDialog = true;
                DialogFactory.newInstance(
                        l(), (BuildingPresenter) presenter, buildingUpgrade.getPrice().intValue()).a(n(), DialogFactory.TAG);
            }
        }
    }
    @Override
    public String getWinSound() {
        // Fixed asset path, independent of zone data.
        return "win/win_hunters_watch.mp3";
    }
}

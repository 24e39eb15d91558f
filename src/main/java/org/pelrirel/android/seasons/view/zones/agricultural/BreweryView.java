/*
 * Runs the brewery screen, which shows level and progress, maximum production, a production slider
 * with its grain and gold cost, and an upgrade or cancel-upgrade center button. updateView copies
 * everything from the BreweryData model into the widgets. The slider listener recomputes costs and
 * enables the Set button, and the next refresh disables it again. Clicks go to a
 * BreweryController: finish a pending upgrade now when the user's gold covers it, set production,
 * start an upgrade, or open a dialog to cancel one. After a rotation, onReceiveData asks the
 * controller to reload the building with the saved bundle.
 */
package org.pelrirel.android.seasons.view.zones.agricultural;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.common.data.model.BreweryData;
import org.pelrirel.common.data.model.Building2;
import org.pelrirel.common.data.model.BuildingUpgrade;
import org.pelrirel.common.data.model.UpgradeInfo;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.BuildingPresenter;
import org.pelrirel.android.seasons.presenter.controller.BreweryController;
import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.dialog.DialogFactory;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;
import org.pelrirel.android.seasons.view.zones.ZoneNames;

public class BreweryView extends BuildingAbstractView implements
        CustomSlider.OnValueListener {

    /**
     * Filled only by onValueChanged with the rounded-up costs for the slider's current value.
     */
    private TextView grainCostText, goldCostText;
    private Button setButton;
    private CustomSlider brewerySlider;

    boolean initialized2;

    /**
     * Supplies a new BreweryController through checkVillageFlag; the click handlers below cast
     * controller to that type.
     */
    @Override
    public BasePresenter createPresenter() {
       return checkVillageFlag();
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        initialized2=true;

        brewerySlider = (CustomSlider) view.findViewById(R.id.brewery_slider);
        // Slider moves arrive in onValueChanged, which is what enables the Set button.
        brewerySlider.setListener(this);

        setButton = (Button) view.findViewById(R.id.btnSet);
        // The Set button shares onClick; any id there other than the finish-now button is handled
        // as a production change.
        setButton.setOnClickListener(this);

        bindConstructionViews(view);
        brewerySlider.setNumberInputMinEms(2);

        grainCostText = (TextView) view.findViewById(R.id.brewery_cost_grain_value);
        goldCostText = (TextView) view.findViewById(R.id.brewery_cost_gold_value);
    }

    @Override
    protected void setupSliders() {
        super.setupSliders();
        addSlider(brewerySlider);
    }

    @Override
    protected void setupContent(View view) {
        setupCenterButton(view, b(R.string.upgrade), R.drawable.selector_upgrade_center);
    }

    /**
     * A non-null upgrade on the model means one is in progress, and this decides between the
     * cancel and upgrade paths in both the button label and onCenterButtonClicked.
     */
    private boolean hasPendingUpgrade() {
        return ((BreweryData) model).getUpgrade() != null;
    }

    /**
     * Refreshes every widget from the model. The Set button is disabled near the end, so after
     * each refresh it stays off until onValueChanged turns it on.
     */
    @Override
    protected void updateView() {
        checkUpgradeCanceled();
        updateProductionInfo();
        updateProductionTexts();
        String description = ((BreweryData) model).getBuilding().getDescription();
        descriptionText.setText(description);
        BuildingUpgrade buildingUpgrade = ((BreweryData) model).getUpgrade();
        // The first argument tells updateUpgradeInfo whether an upgrade is pending, and the same
        // upgrade object is passed along.
        updateUpgradeInfo(buildingUpgrade != null, false, buildingUpgrade);
        updateSlider();
        disableSetButton();
        updateUpgradeButton();
    }

    private void checkUpgradeCanceled() {
        // When the bundle flag isUpgradeCanceled is true, the canceled state is applied before the
        // rest of the refresh reads the model.
        if (k().getBoolean("isUpgradeCanceled")) {
            onUpgradeCanceled();
        }
    }

    private void updateUpgradeButton() {
        int background;
        String text;
        boolean hasEnoughGold = ((BreweryData) model).getUpgradeInfo().hasEnoughGold();
        // Three outcomes: a pending upgrade gives the cancel label, no upgrade with too little
        // gold gives the red background plus the shown gold cost, and otherwise the normal upgrade
        // look.
        if (hasPendingUpgrade()) {
            text = b(R.string.cancel_upgrade);
            background = R.drawable.selector_cancel_upgrade_center;
        } else {
            text = b(R.string.upgrade);
            if (!hasEnoughGold) {
                int goldCost = ((BreweryData) model).getUpgradeInfo().getGoldCost();
                showUpgradeCost(goldCost);
                background = R.drawable.selector_upgrade_center_red;
            } else {
                background = R.drawable.selector_upgrade_center;
            }
        }

        centerButtonText.setText(text);
        centerButtonImage.setImageResource(background);
    }

    private void updateProductionInfo() {
        String currentBuildingLevel = ((BreweryData) model).getBuilding().getLevel();
        setLevelText(currentBuildingLevel);

        int progress = ((BreweryData) model).getBuilding().getProgress();
        setLevelProgress(progress);
    }

    private void disableSetButton() {
        setButton.setEnabled(false);
    }

    private void updateSlider() {
        int sliderMaxValue = ((BreweryData) model).getMaxProduction();
        brewerySlider.setMaxValue(sliderMaxValue);

        int currentValue = ((BreweryData) model).getCurrentProduction();
        brewerySlider.setCurrentValue(currentValue);
    }

    private void updateProductionTexts() {
        String description = ((BreweryData) model).getBuilding().getInfo();
        String name = ZoneNames.getName(((BreweryData) model).getBuilding().getVillageId());
        infoPanel.setHeader(this, name, getBuildingTitle(), description);

        // max production
        infoPanel.clear();
        String maxProduction = String.valueOf(((BreweryData) model).getMaxProduction().intValue());
        infoPanel.addRow(R.drawable.beer,
                b(R.string.max_production), maxProduction);
    }

    @Override
    protected String getBuildingTitle() {
        return b(R.string.brewery);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.brewery_view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Finishing now needs the upgrade's gold cost to be at most the user's gold, so equal
        // amounts pass; with cost 30 and gold 25 the else branch opens the gold dialog instead.
        if (v.getId() == R.id.btn_construction_finish_now) {
            BuildingUpgrade buildingUpgrade = ((BreweryData) model).getUpgrade();
            int goldCost = buildingUpgrade.getGoldCost();
            int userGold = buildingUpgrade.getUserGold();
            if (goldCost <= userGold) {
                Building2 building2 = getVillageStats();
                DispatcherActivity activity = (DispatcherActivity) l();
                TrackerService tracker = activity.configureLogging();
                String sessionId = SessionUtils.getSessionId();
                // This reads the same gold cost as goldCost above; it is what the tracker receives
                // as its boost count.
                int currentBoosts = ((BreweryData) model).getUpgrade().getGoldCost();
                int wood = building2.getWood();
                int stone = building2.getStone();
                String buildingName = getBuildingTitle();
                String event = "finish_building";
                // The tracker gets the upgrade gold cost as the boost count and the building's
                // name, as the other buildings' finish_building events do.
                BuildingTracker.track(tracker, currentBoosts, wood, stone, buildingName, event);
                ((BreweryController) controller).finishNow(sessionId, (BreweryData) model);
            } else {
                // Set before the dialog is created so the view knows a dialog is open.
                dialogShown = true;
                DialogFactory.create(l(), (BuildingPresenter) controller, goldCost)
                        .a(n(), DialogFactory.TAG);
            }
        } else {
            // Every other click routed here sends the slider's current value as the new production
            // for this building.
            String sessionId = SessionUtils.getSessionId();
            String buildingId = ((BreweryData) model).getBuilding().getId();
            Integer slider = brewerySlider.getCurrentValue();
            ((BreweryController) controller).setProduction(sessionId, buildingId, slider);
            // The production string is formatted with the slider value, for example 12, and shown
            // as a message.
            String text = String.format(b(R.string.beer_production), slider);
            showMessage(text);
        }
    }

    /**
     * Returns a new BreweryController on each call.
     */
    public  BreweryController checkVillageFlag(){

        return new BreweryController();

    }

    @Override
    protected void onCenterButtonClicked(View view) {
        super.onCenterButtonClicked(view);
        String sessionId = SessionUtils.getSessionId();
        String buildingId = ((BreweryData) model).getBuilding().getId();
        // A pending upgrade opens the cancel dialog. Otherwise an upgrade request goes out with
        // the model's UpgradeInfo and the initialized flag.
        if (hasPendingUpgrade()) {
            startCancelUpgrade();
        } else {
            UpgradeInfo upgradeInfo = ((BreweryData) model).getUpgradeInfo();
            ((BreweryController) controller).upgrade(sessionId, buildingId, upgradeInfo, initialized);
        }
    }

    private void startCancelUpgrade() {
        BuildingUpgrade buildingUpgrade = ((BreweryData) model).getUpgrade();
        // The dialog gets the pending upgrade and a listener holding this view, and a second
        // listener holding this view handles its closing.
        ConstructionDialog constructionDialog = ConstructionDialog.newInstance(
                l(), buildingUpgrade, 2, new BreweryCancelUpgradeListener(this));
        constructionDialog.setOnCloseListener(new BreweryCancelDialogListener(this));
        constructionDialog.a(o(), "cancel_building");
    }

    @Override
    public String getWinSoundPath() {
        return "win/win_drink_brewery.mp3";
    }

    @Override
    public void onValueChanged(int value) {
        setButton.setEnabled(true);
        updateGrainCost(value);
        updateGoldCost(value);
    }

    private void updateGrainCost(int value) {
        // The cost is per-unit rate times amount, rounded up, so a rate of 1.5 with value 3 gives
        // 4.5, shown as 5; value 0 shows 0.
        int cost = (int) Math.ceil(((BreweryData) model).getGrainPerUnit() * value);
        grainCostText.setText(String.valueOf(cost));
    }

    private void updateGoldCost(int value) {
        // Same rounding rule as the grain cost, using the gold rate per unit.
        int cost = (int) Math.ceil(((BreweryData) model).getGoldPerUnit() * value);
        goldCostText.setText(String.valueOf(cost));
    }

    @Override
    public void onReceiveData(boolean rotated, Bundle savedInstanceState) {
        super.onReceiveData(rotated, savedInstanceState);
        // Only a rotation triggers a reload, which passes the bundle from k() so the controller
        // can restore the screen.
        if (rotated) {
            Bundle data = k();
            String buildingId = ((BreweryData) model).getBuilding().getId();
            String sessionId = SessionUtils.getSessionId();
            ((BreweryController) controller).load(sessionId, buildingId, data);
        }
    }
}

/*
 * Shows the armorsmith screen, where four sliders split one production capacity among shields,
 * light armor, heavy armor and siege parts. updateViews reads the capacity and the current amounts
 * from the ArmorsmithModel, sets each slider's limit and value, and redraws the capacity bar and
 * upgrade state. Typing in a slider's text field goes through SliderTextWatcher, which trims the
 * number and moves the seekbar. Both that path and slider moves end in onSliderChanged, which
 * keeps the total within capacity, recolours thumbs, updates the bar and recomputes costs. The set
 * button then sends the four amounts to the ArmorsmithPresenter, and upgrades and finish-now
 * follow the same pattern as other building views.
 */
package org.pelrirel.android.seasons.view.zones.military;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.b.a.d.b_2;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.client.model.entity.ArmorsmithModel;
import org.pelrirel.client.model.entity.Building2;
import org.pelrirel.client.model.entity.BuildingUpgrade;
import org.pelrirel.client.model.entity.ItemProductionInfo;
import org.pelrirel.client.model.entity.ProductionCost;
import org.pelrirel.client.model.entity.UpgradeInfo;
import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.BuildingPresenter;
import org.pelrirel.android.seasons.controller.building.ArmorsmithPresenter;
import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.dialog.DialogFactory;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.construction.ConstructionDialog;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;

public class ArmorsmithView extends BuildingAbstractView implements CustomSlider.OnSliderValueListener {

    /**
     * Set to true in bindViews once the layout's views are bound.
     */
    boolean viewReady;
    /**
     * Holds the text field of whichever slider was last passed to bindEditText.
     */
    EditText amountEdit;
    private CustomSlider shieldsSlider;
    private CustomSlider lightArmorSlider;
    private CustomSlider heavyArmorSlider;
    private CustomSlider siegePartSlider;
    private Button setProductionButton;
    private TextView goldCost;
    private TextView woodCost;
    private TextView ironCost;
    private TextView weatherCost;
    /**
     * Total capacity read from the model at the start of updateViews; every remaining-capacity
     * figure and every slider limit is measured against it.
     */
    private int maxProduction;
    /**
     * Cleared while onSliderChanged adjusts sliders itself, so re-entry during those changes and
     * text-watcher callbacks return at once.
     */
    private boolean watchingEnabled = true;
    /**
     * When true, the next onSliderChanged call only clears it and returns, skipping one change.
     */
    boolean skipNextChange = false;
    private TextView maxProductionTitle;
    private TextView monthlyCost;
    /**
     * The same four sliders in a list, so the thumb colour loops can treat them alike.
     */
    private List<CustomSlider> sliders = new ArrayList<>();

    @Override
    protected int getExtraLayoutId() {
        return R.layout.view_armorsmith;
    }

    @Override
    public BasePresenter createController() {
        return createPresenter();
    }

    @Override
    protected void bindViews(View v) {
        super.bindViews(v);
        // The standard building header is hidden; the capacity bar is added to buildingHeader by
        // showProductionCapacity instead.
        setHeaderVisible(false);
        viewReady = true;
        setupExtraInfo(v);
        setupSliders(v);
        // The set button reports to this view's onClick, where any id other than finish-now sends
        // the slider amounts.
        setProductionButton.setOnClickListener(this);
        setupFooter(v);
        fitTextSize(maxProductionTitle, 12);
        fitTextSize(monthlyCost, 12);
    }

    private void setupExtraInfo(View v) {
        setProductionButton = (Button) v.findViewById(R.id.set_production_btn);
        goldCost = (TextView) v.findViewById(R.id.gold_cost);
        woodCost = (TextView) v.findViewById(R.id.wood_cost);
        ironCost = (TextView) v.findViewById(R.id.iron_cost);
        weatherCost = (TextView) v.findViewById(R.id.weather_cost);
        maxProductionTitle = (TextView) v.findViewById(R.id.max_production_title);
        monthlyCost = (TextView) v.findViewById(R.id.monthly_cost);
    }

    private void setupSliders(View v) {
        shieldsSlider = (CustomSlider) v.findViewById(R.id.shields_slider);
        lightArmorSlider = (CustomSlider) v.findViewById(R.id.light_armor_slider);
        heavyArmorSlider = (CustomSlider) v.findViewById(R.id.heavy_armor_slider);
        siegePartSlider = (CustomSlider) v.findViewById(R.id.siege_part_slider);
        sliders.add(shieldsSlider);
        sliders.add(lightArmorSlider);
        sliders.add(heavyArmorSlider);
        sliders.add(siegePartSlider);

        shieldsSlider.setListeners(this, this);
        shieldsSlider.setNumberInputMinEms(2);
        // Ids 1 to 4 replace the sliders' layout ids on the view objects.
        shieldsSlider.setId(1);
        bindEditText(shieldsSlider);

        lightArmorSlider.setListeners(this, this);
        lightArmorSlider.setNumberInputMinEms(2);
        lightArmorSlider.setId(2);
        bindEditText(lightArmorSlider);

        heavyArmorSlider.setListeners(this, this);
        heavyArmorSlider.setNumberInputMinEms(2);
        heavyArmorSlider.setId(3);
        bindEditText(heavyArmorSlider);

        siegePartSlider.setListeners(this, this);
        siegePartSlider.setNumberInputMinEms(2);
        siegePartSlider.setId(4);
        bindEditText(siegePartSlider);
    }

    /**
     * Gives the slider's text field an editor action listener and a text watcher tied to that same
     * slider.
     */
    private void bindEditText(CustomSlider shieldsSlider) {
        amountEdit = shieldsSlider.getEditText();
        amountEdit.setOnEditorActionListener(new SliderEditorActionListener(this, shieldsSlider));
        amountEdit.addTextChangedListener(new SliderTextWatcher(shieldsSlider));
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        // After resume, focus goes to the shields slider, the first of the four.
        requestSliderFocus(shieldsSlider);
    }

    /**
     * Keeps a slider in step with its typed number. Empty text counts as 0, a leading zero is
     * stripped, and a value that pushes the total over capacity is cut back before the seekbar and
     * the shared slider logic see it.
     */
    private class SliderTextWatcher implements TextWatcher {

        private CustomSlider slider;
        /**
         * Set just before this watcher rewrites the text itself, so the callback caused by that
         * setText clears the flag and returns instead of processing the value again.
         */
        private boolean ignoreChange = false;

        public SliderTextWatcher(CustomSlider slider) {
            this.slider = slider;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Also returns while the view has watching switched off, and clears the flag in the
            // same step.
            if (ignoreChange || !watchingEnabled) {
                ignoreChange = false;
                return; // Ignore programmatic changes
            }
            String text = editable.toString();
            int value = text.equals("") ? 0 : Integer.parseInt(text);
            // Text such as "05" is rewritten as "5"; the value already parsed to 5, so only the
            // display changes.
            if (text.startsWith("0") && text.length() > 1) {
                ignoreChange = true;
                slider.getEditText().setText(String.valueOf(value));
            }
            int remainingCapacity = getRemainingCapacity();
            // When the sliders already total more than maxProduction, the overshoot is taken off
            // the typed value; with 10 over capacity a typed 40 becomes 30.
            if (remainingCapacity < 0) {
                ignoreChange = true;
                value += remainingCapacity;
                slider.getEditText().setText(String.valueOf(value));
            }
            slider.getSeekbar().setProgress(value);
            onSliderChanged(slider, value, ArmorsmithView.this);
        }
    }

    @Override
    protected void setupContent(View v) {
        String upgradeText = getString(R.string.upgrade);
        int drawable = R.drawable.selector_upgrade_center;
        setupUpgradeButton(v, upgradeText, drawable);
    }

    private boolean hasActiveUpgrade() {
        return ((ArmorsmithModel) model).getUpgrade() != null;
    }

    @Override
    protected void updateViews() {
        // Read first because setSliderValue and getRemainingCapacity below both depend on it.
        maxProduction = ((ArmorsmithModel) model).getProductionCapacity();
        handleCanceledUpgrade();
        showCapacityInfo();
        // Loads amounts before showProductionCapacity, so the bar shows capacity left after the
        // saved production.
        applyProductionLevels();
        showProductionCapacity();
        String description = ((ArmorsmithModel) model).getBuildingInfo().getDescription();
        descriptionText.setText(description);
        BuildingUpgrade upgrade = ((ArmorsmithModel) model).getUpgrade();
        boolean hasActiveUpgrade = upgrade != null;
        updateUpgradeInfo(hasActiveUpgrade, false, upgrade);
        updateSliderLimits();
        // The set button starts disabled after every redraw; onSliderChanged enables it once the
        // user moves a slider.
        disableSetButton();
        updateUpgradeButton();
    }

    /**
     * Matches each production entry by item type to its slider and sets that slider's limit and
     * value; entries of any other type are ignored.
     */
    private void applyProductionLevels() {
        // item types: 18 shields, 19 light armor, 20 heavy armor, 21 siege parts
        for (ItemProductionInfo itemProductionInfo : ((ArmorsmithModel) model).getProductionItems()) {
            switch (itemProductionInfo.getType()) {
                case 18:
                    setSliderValue(itemProductionInfo.getAmount(), shieldsSlider);
                    break;
                case 19:
                    setSliderValue(itemProductionInfo.getAmount(), lightArmorSlider);
                    break;
                case 20:
                    setSliderValue(itemProductionInfo.getAmount(), heavyArmorSlider);
                    break;
                case 21:
                    setSliderValue(itemProductionInfo.getAmount(), siegePartSlider);
                    break;
            }
        }
    }

    private void setSliderValue(int productionValue, CustomSlider slider) {
        slider.setMaxValue(maxProduction);
        slider.setCurrentValue(productionValue);
    }

    private void handleCanceledUpgrade() {
        if (getArguments().getBoolean("isUpgradeCanceled")) {
            onUpgradeCanceled();
        }
    }

    /**
     * Chooses the button text and icon the same way as other building views: cancel while an
     * upgrade runs, a red icon with the model's reason when upgrading is blocked, else the normal
     * upgrade icon.
     */
    private void updateUpgradeButton() {
        String upgradeText;
        int drawable;
        boolean canUpgrade = ((ArmorsmithModel) model).getUpgradeInfo().canUpgrade();
        if (hasActiveUpgrade()) {
            upgradeText = getString(R.string.cancel_upgrade);
            drawable = R.drawable.selector_cancel_upgrade_center;
        } else {
            upgradeText = getString(R.string.upgrade);
            if (!canUpgrade) {
                showUpgradeRestriction(((ArmorsmithModel) model).getUpgradeInfo().getReason());
                drawable = R.drawable.selector_upgrade_center_red;
            } else {
                drawable = R.drawable.selector_upgrade_center;
            }
        }
        upgradeButtonText.setText(upgradeText);
        upgradeButtonIcon.setImageResource(drawable);
    }

    private void showCapacityInfo() {
        setBuildingType(((ArmorsmithModel) model).getBuildingInfo().getType());
        setBuildingLevel(((ArmorsmithModel) model).getBuildingInfo().getLevel());
    }

    private void disableSetButton() {
        setProductionButton.setEnabled(false);
    }

    /**
     * Resets all four limits to the model's capacity and sets each slider to its item's saved
     * amount; a type with no entry in the list leaves its slider at 0.
     */
    private void updateSliderLimits() {
        int capacity = ((ArmorsmithModel) model).getProductionCapacity();
        int maxShields = 0;
        int maxLightArmor = 0;
        int maxHeavyArmor = 0;
        int maxSiegeCamp = 0;
        for (ItemProductionInfo itemProductionInfo : ((ArmorsmithModel) model).getProductionItems()) {
            int amount = itemProductionInfo.getAmount();
            switch (itemProductionInfo.getType()) {
                case 18:
                    maxShields = amount;
                    break;
                case 19:
                    maxLightArmor = amount;
                    break;
                case 20:
                    maxHeavyArmor = amount;
                    break;
                case 21:
                    maxSiegeCamp = amount;
                    break;
            }
        }
        shieldsSlider.setMaxValue(capacity);
        lightArmorSlider.setMaxValue(capacity);
        heavyArmorSlider.setMaxValue(capacity);
        siegePartSlider.setMaxValue(capacity);
        shieldsSlider.setCurrentValue(maxShields);
        lightArmorSlider.setCurrentValue(maxLightArmor);
        heavyArmorSlider.setCurrentValue(maxHeavyArmor);
        siegePartSlider.setCurrentValue(maxSiegeCamp);
    }

    private void showProductionCapacity() {
        // The header is reset and cleared, so each redraw shows a single capacity item.
        buildingHeader.reset();
        buildingHeader.clear();
        int capacityValue = getRemainingCapacity();
        String capacityTitle = getString(R.string.production_capacity);
        buildingHeader.addProgressItem(R.drawable.progress, capacityValue, maxProduction, capacityTitle, false);
        descriptionText.setVisibility(View.GONE);
    }

    /**
     * Capacity left after the four sliders; with maxProduction 100 and sliders at 30, 20, 10 and 0
     * it is 40, and it turns negative once the sliders total more than the capacity.
     */
    final int getRemainingCapacity() {
        return maxProduction - getTotalSliderValue();
    }

    private int getTotalSliderValue() {
        return shieldsSlider.getCurrentValue() +
                lightArmorSlider.getCurrentValue() +
                heavyArmorSlider.getCurrentValue() +
                siegePartSlider.getCurrentValue();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.armorsmith);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Finish now button
        if (id == R.id.btn_construction_finish_now) {
            // The target and current levels come from the active upgrade; as in handleAddAction, a
            // target not above the current level is logged and finished via the presenter,
            // otherwise a dialog built from the target level is shown.
            BuildingUpgrade upgrade = ((ArmorsmithModel) model).getUpgrade();
            int buildingLevel = upgrade.getLevel();
            int currentLevel = upgrade.getCurrentLevel();
            if (buildingLevel <= currentLevel) {
                Building2 info = getBuilding();
                TrackerService trackerService = ((DispatcherActivity) getActivity()).configureLogging();
                String accountKey = SessionUtils.getAccountKey();
                BuildingTracker.track(trackerService, ((ArmorsmithModel) model).getUpgrade().getLevel(),
                        info.getPlayerLevel(), info.getPlayerScore(),
                        ((ArmorsmithModel) model).getBuildingInfo().getType(), "finish_building");
                ((ArmorsmithPresenter) presenter).finishNow(accountKey, (ArmorsmithModel) model);
            } else {
                dialogShown = true;
                DialogFactory.newInstance(getActivity(), (BuildingPresenter) presenter, buildingLevel)
                        .show(getFragmentManager(), DialogFactory.TAG);
            }
        } else {
            // Any other click, such as the set production button, sends all four slider values,
            // passed to the presenter in the order light armor, heavy armor, shields, siege parts.
            String accountKey = SessionUtils.getAccountKey();
            String key = ((ArmorsmithModel) model).getBuildingInfo().getKey();
            Integer shields = shieldsSlider.getCurrentValue();
            Integer lightArmor = lightArmorSlider.getCurrentValue();
            Integer heavyArmor = heavyArmorSlider.getCurrentValue();
            Integer siegeCamp = siegePartSlider.getCurrentValue();
            ((ArmorsmithPresenter) presenter).setProduction(accountKey, key, lightArmor, heavyArmor, shields,
                    siegeCamp);
        }
    }


    public ArmorsmithPresenter createPresenter() {
        return new ArmorsmithPresenter();
    }

    /**
     * Runs when the upgrade button is used: with an upgrade running it offers to cancel it,
     * otherwise it asks the presenter to start one with the model's UpgradeInfo and the
     * initialized flag.
     */
    @Override
    protected void handleAddAction(View v) {
        super.handleAddAction(v);
        String sessionKey = SessionUtils.getAccountKey();
        String armorsmithKey = ((ArmorsmithModel) model).getBuildingInfo().getKey();
        if (hasActiveUpgrade()) {
            showCancelBuildingDialog();
        } else {
            UpgradeInfo upgradeInfo = ((ArmorsmithModel) model).getUpgradeInfo();
            ((ArmorsmithPresenter) presenter).upgrade(sessionKey, armorsmithKey, upgradeInfo, initialized);
        }
    }

    private void showCancelBuildingDialog() {
        BuildingUpgrade activeUpgrade = ((ArmorsmithModel) model).getUpgrade();
        // The dialog is built from the running upgrade, with confirm and dismiss reported to
        // listeners that hold this view, and shown under the tag cancel_building.
        final ConstructionDialog upgradeDialog
                = ConstructionDialog.newInstance(getActivity(), activeUpgrade, 2,
                        new ArmorsmithCancelConfirmListener(this));
        upgradeDialog.setDismissListener(new ArmorsmithCancelDismissListener(this));
        upgradeDialog.show(getChildFragmentManager(), "cancel_building");
    }

    @Override
    public String getMusicPath() {
        return "win/win_blacksmith.mp3";
    }

    /**
     * Totals each resource as unit cost times the slider amount for that item type. With shields
     * at 30 and a shield cost of 5 gold, shields add 150 gold; entries of other types multiply by
     * 0 and add nothing.
     */
    private void updateResourceCosts() {
        int shields = shieldsSlider.getCurrentValue();
        int lightArmor = lightArmorSlider.getCurrentValue();
        int heavyArmor = heavyArmorSlider.getCurrentValue();
        int siegeCamp = siegePartSlider.getCurrentValue();
        int gold = 0;
        int wood = 0;
        int iron = 0;
        int weather = 0;
        for (ItemProductionInfo itemProductionInfo : ((ArmorsmithModel) model).getProductionItems()) {
            ProductionCost unitCost = itemProductionInfo.getCost();
            int amount = 0;
            switch (itemProductionInfo.getType()) {
                case 18:
                    amount = shields;
                    break;
                case 19:
                    amount = lightArmor;
                    break;
                case 20:
                    amount = heavyArmor;
                    break;
                case 21:
                    amount = siegeCamp;
                    break;
            }
            gold += unitCost.getGold() * amount;
            wood += unitCost.getWood() * amount;
            iron += unitCost.getIron() * amount;
            weather += unitCost.getWeather() * amount;
        }
        goldCost.setText(String.valueOf(gold));
        woodCost.setText(String.valueOf(wood));
        ironCost.setText(String.valueOf(iron));
        weatherCost.setText(String.valueOf(weather));
    }

    @Override
    public void onStateChanged(boolean stateChanged, Bundle savedInstanceState) {
        super.onStateChanged(stateChanged, savedInstanceState);
        // On a state change the building key is taken from the current model and the whole
        // arguments bundle is passed to load; without a change nothing is redrawn here.
        if (stateChanged) {
            Bundle arguments = getArguments();
            String armorsmithKey = ((ArmorsmithModel) model).getBuildingInfo().getKey();
            String sessionKey = SessionUtils.getAccountKey();
            ((ArmorsmithPresenter) presenter).load(sessionKey, armorsmithKey, arguments);
        }
    }

    /**
     * Central handler for any slider change. It turns off watching while it works, enables the set
     * button, and recolours thumbs red when capacity is used up. It then fits the changed slider
     * to the capacity, refreshes the bar and costs, and turns watching back on at the end.
     */
    @Override
    public void onSliderChanged(CustomSlider changedSlider, int remainingSliderValue,
            BaseView<? extends b_2, ? extends BasePresenter> view) {
        if (!watchingEnabled) {
            return;
        }
        if (skipNextChange) {
            skipNextChange = false;
            return;
        }
        watchingEnabled = false;
        setProductionButton.setEnabled(true);
        int currentValue = changedSlider.getCurrentValue();
        int remainingCapacity = getRemainingCapacity();
        // Zero or negative capacity left highlights every slider that can hold any amount;
        // otherwise thumbs go back to normal, or inactive for sliders whose limit is below 1.
        if (remainingCapacity <= 0) {
            highlightSliders();
        } else {
            resetSliderThumbs();
        }
        // Over capacity, the changed slider gets whatever the other three leave; with capacity
        // 100, others at 70 and this one at 45, it becomes 100 - 70 = 30.
        if (remainingCapacity < 0) {
            int totalSliderValue = getTotalSliderValue() - currentValue;
            changedSlider.setCurrentValue(maxProduction - totalSliderValue);
        } else {
            // Within capacity the value is rounded down to a multiple of 10, so 37 becomes 30 and
            // 40 stays 40.
            changedSlider.setCurrentValue(currentValue - (currentValue % 10));
        }
        // Reads the capacity again, since the changed slider's value was just adjusted.
        buildingHeader.updateProgress(getRemainingCapacity(), maxProduction);
        updateResourceCosts();
        watchingEnabled = true;
    }

    private void resetSliderThumbs() {
        for (CustomSlider slider : sliders) {
            if (slider.getMaxValue() < 1) {
                slider.setThumb(getResources().getDrawable(R.drawable.slider_thumb_inactive));
            } else {
                slider.setThumb(getResources().getDrawable(R.drawable.slider_thumb));
            }
        }
    }

    private void highlightSliders() {
        for (CustomSlider slider : sliders) {
            if (slider.getMaxValue() > 0) {
                slider.setThumb(getResources().getDrawable(R.drawable.slider_thumb_red));
            }
        }
    }
}

/*
 * Drives the Android screen for one agricultural building whose type code is "GF", "OR" or "VG",
 * reading every value from villageData cast to AgriculturalBuildingEntity. bindViews caches the
 * farm widgets. updateView then refreshes them in a fixed order: boost propagation, header and
 * production rows, flood and pause state, upgrade and button states, and finally a seasonal pulse
 * animation. Pause, boost and reload requests go through the presenter, an
 * AgriculturalBuildingController, using the session id and the building's id. The isGrowing and
 * needsBoostReset fields carry state between those steps.
 */
package org.pelrirel.android.seasons.view.zones.agricultural;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.building.AgriculturalBuildingController;
import org.pelrirel.android.seasons.dialogs.BoostDialog;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.village.SeasonVillage;
import org.pelrirel.android.seasons.view.zones.BuildingAbstractView;
import org.pelrirel.android.seasons.view.zones.ZoneNames;
import org.pelrirel.shared.model.entity.AgriculturalBuildingEntity;
import org.pelrirel.shared.model.entity.Building;
import org.pelrirel.shared.model.entity.Building2;
import org.pelrirel.shared.model.entity.BuildingUpgrade;
import org.pelrirel.shared.model.entity.VillageData;

/**
 * Every method casts villageData to AgriculturalBuildingEntity without checking, so that field
 * must hold that type before any refresh, click or data callback runs.
 */
public class AgriculturalProductionBuilding extends BuildingAbstractView {
    private TextView yieldValue;
    private TextView yieldLabel;
    private ImageView secondImage;
    private TextView secondImageText;
    private ImageView thirdImage;
    private TextView thirdImageText;
    private ImageView fourthImage;
    private TextView fourthImageText;
    private ImageView firstImage;
    private TextView firstImageText;
    private ImageView yieldImage;
    private ImageView farmDivider;
    /**
     * Cached by updateHeader and read by getIconResource and getGrowthStringRes, so it only holds
     * the current value once updateHeader has run.
     */
    private boolean isGrowing;
    /**
     * Not set in this class; resetBoostFlags consumes it on the next updateView and then clears
     * it.
     */
    boolean needsBoostReset;
    /**
     * Set to true by each updateView call.
     */
    boolean dataLoaded;

    /**
     * Builds a new controller on every call, and getPresenter delegates here, so callers get a
     * fresh instance rather than a shared one.
     */
    public AgriculturalBuildingController checkVillageFlag() {
        return new AgriculturalBuildingController();
    }

    @Override
    protected void setupContent(View view) {
        // Center button starts as "pause"; updatePauseButton relabels it from the building's
        // paused state on every refresh.
        setLeftButton(view, getString(R.string.view_title_change), R.drawable.selector_change_left);
        setCenterButton(view, getString(R.string.pause), R.drawable.selector_pause_center);
        setRightButton(view, getString(R.string.boost), R.drawable.selector_boost_right);
    }

    @Override
    protected int getExtraLayoutId() {
        // Supplies the layout that holds the yield widgets, divider and four season images looked
        // up in bindViews.
        return R.layout.view_farms;
    }

    @Override
    protected void bindViews(View view) {
        // Base bindings run first; the lookups below are for views specific to the farm layout.
        super.bindViews(view);
        yieldValue = (TextView) view.findViewById(R.id.yield_value);
        yieldLabel = (TextView) view.findViewById(R.id.yield);
        firstImage = view.findViewById(R.id.first_image);
        firstImageText = view.findViewById(R.id.first_image_text);
        secondImage = view.findViewById(R.id.second_image);
        secondImageText = view.findViewById(R.id.second_image_text);
        thirdImage = view.findViewById(R.id.third_image);
        thirdImageText = view.findViewById(R.id.third_image_text);
        fourthImage = view.findViewById(R.id.fourth_images);
        fourthImageText = view.findViewById(R.id.fourth_image_text);
        farmDivider = view.findViewById(R.id.farm_divider);
        yieldImage = view.findViewById(R.id.yield_image);
    }

    // Pulses the image of the period that the current month (1-12) falls in.
    private void startSeasonAnimation() {
        // Example: for "VG", month 4 is in 3–5 and pulses fourthImage, and month 10 pulses
        // firstImage. For "OR", only month 9 pulses fourthImage. For "GF", only month 8 does.
        // Months outside 1–12, or any other type code, start no animation.
        String buildingType = ((AgriculturalBuildingEntity) villageData).getBuilding().getType();
        int currentSeason = ((AgriculturalBuildingEntity) villageData).getMonth();
        Animation pulseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse_animation);
        if (buildingType.equals("VG")) {
            if (currentSeason >= 1 && currentSeason <= 12) {
                if (currentSeason == 12 || currentSeason == 1 || currentSeason == 2) {
                    // December through February map to secondImage for all three types;
                    // setImagesForType gives that image the winter drawable with empty text.
                    secondImage.startAnimation(pulseAnimation);
                } else if (currentSeason >= 3 && currentSeason <= 5) {
                    fourthImage.startAnimation(pulseAnimation);
                } else if (currentSeason >= 6 && currentSeason <= 8) {
                    thirdImage.startAnimation(pulseAnimation);
                } else {
                    firstImage.startAnimation(pulseAnimation);
                }
            }
        } else if (buildingType.equals("OR")) {
            if (currentSeason >= 1 && currentSeason <= 12) {
                if (currentSeason == 12 || currentSeason == 1 || currentSeason == 2) {
                    secondImage.startAnimation(pulseAnimation);
                } else if (currentSeason >= 3 && currentSeason <= 8) {
                    // For "OR" the third image covers March to August, six months, against three
                    // for "VG" and five for "GF".
                    thirdImage.startAnimation(pulseAnimation);
                } else if (currentSeason == 9) {
                    fourthImage.startAnimation(pulseAnimation);
                } else {
                    firstImage.startAnimation(pulseAnimation);
                }
            }
        } else if (buildingType.equals("GF")) {
            if (currentSeason >= 1 && currentSeason <= 12) {
                if (currentSeason == 12 || currentSeason == 1 || currentSeason == 2) {
                    secondImage.startAnimation(pulseAnimation);
                } else if (currentSeason >= 3 && currentSeason <= 7) {
                    thirdImage.startAnimation(pulseAnimation);
                } else if (currentSeason == 8) {
                    fourthImage.startAnimation(pulseAnimation);
                } else {
                    firstImage.startAnimation(pulseAnimation);
                }
            }
        }
    }

    @Override
    protected void updateView() {
        // Order matters: boost flags are propagated before the header is rebuilt, and updateHeader
        // sets isGrowing before the production row reads it.
        dataLoaded = true;
        resetBoostFlags();
        updateHeader();
        updateFloodedState();
        nameText.setText(((AgriculturalBuildingEntity) villageData).getBuilding().getName());
        BuildingUpgrade upgrade = ((AgriculturalBuildingEntity) villageData).getUpgrade();
        boolean isUpgradeAvailable = false;
        if (upgrade != null) {
            isUpgradeAvailable = true;
        }
        // Passes whether an upgrade exists, together with the upgrade itself, which may be null.
        updateUpgradeInfo(isUpgradeAvailable, true, upgrade);
        // Only "VG" buildings with a pending upgrade hide the divider; nothing here makes it
        // visible again.
        if (((AgriculturalBuildingEntity) villageData).getBuilding().getType().equals("VG") && isUpgradeAvailable) {
            farmDivider.setVisibility(View.GONE);
        }
        // The change button is only enabled when there is no pending upgrade and the field is not
        // flooded.
        updateButtonState(isUpgradeAvailable);
        // Boosting is offered only while the building is not already boosted.
        boostButton.setEnabled(!((AgriculturalBuildingEntity) villageData).isBoosted());
        updatePauseButton();
        // Runs last, after setImagesForType has assigned the drawables; clearAnimations stops
        // these pulses.
        startSeasonAnimation();
    }

    private void resetBoostFlags() {
        // Acts only when the flag is set and this building reports itself boosted. It then marks
        // every village building of type "GF", "CF", "OR" or "VG" as boosted and writes the data
        // back through setVillageData.
        if (needsBoostReset && ((AgriculturalBuildingEntity) villageData).isBoosted()) {
            VillageData data = (VillageData) getVillage().getVillageData();
            for (Building building : data.getBuildings()) {
                String type = building.getType();
                if (type.equals("GF") || type.equals("CF") || type.equals("OR") || type.equals("VG")) {
                    building.setBoosted(true);
                }
            }
            getVillage().setVillageData(data);
        }
        // Cleared even when nothing was propagated, so each setting of the flag is consumed by a
        // single refresh.
        needsBoostReset = false;
    }

    /**
     * Shows "unpause" with a play icon while paused, otherwise "pause" with a pause icon.
     */
    private void updatePauseButton() {
        String label;
        int iconRes;
        if (((AgriculturalBuildingEntity) villageData).isPaused()) {
            label = getString(R.string.unpause);
            iconRes = R.drawable.selector_play_center;
        } else {
            label = getString(R.string.pause);
            iconRes = R.drawable.selector_pause_center;
        }
        pauseText.setText(label);
        pauseImage.setImageResource(iconRes);
    }

    private void updateHeader() {
        // Reset first, because each refresh re-adds the workers row here and the production row in
        // updateInfoText.
        infoPanel.reset();
        String buildingType = ((AgriculturalBuildingEntity) villageData).getBuilding().getType();
        String resource = ZoneNames.getIconName(buildingType);
        String resourceName = ((AgriculturalBuildingEntity) villageData).getBuilding().getDescription();
        infoPanel.setup(this, resource, getTitle(), resourceName);
        float population = ((AgriculturalBuildingEntity) villageData).getPopulation();
        // The maximum population is passed as the upper bound for the workers row, next to the
        // current population.
        int level = ((AgriculturalBuildingEntity) villageData).getMaxPopulation();
        String farmersText = getFarmersLabel(buildingType);
        infoPanel.addWorkersRow(R.drawable.population, population, level, farmersText, false);
        // Must be assigned before updateInfoText, which reads it through getGrowthStringRes and
        // getIconResource.
        isGrowing = ((AgriculturalBuildingEntity) villageData).isGrowing();
        updateInfoText(buildingType);
        setImagesForType(buildingType);
    }

    private void updateButtonState(boolean upgradeAvailable) {
        boolean isFlooded = ((AgriculturalBuildingEntity) villageData).isFlooded();
        // Example: with an upgrade pending, enabled is false even on a dry field; a flooded field
        // with no upgrade is also disabled.
        boolean enabled = !upgradeAvailable && !isFlooded;
        changeButton.setEnabled(enabled);
    }

    /**
     * Any type other than "GF" or "OR" falls to the vegetable branch. That branch labels three
     * images as harvest, while the other two branches label only fourthImage as harvest.
     * secondImage always gets empty text.
     */
    private void setImagesForType(String buildingType) {
        if (buildingType.equals("GF")) {
            setImageAndText(secondImage, secondImageText, R.drawable.wheat_veggie_winter, "");
            setImageAndText(fourthImage, fourthImageText, R.drawable.wheat_summer, getString(R.string.harvest_farms));
            setImageAndText(thirdImage, thirdImageText, R.drawable.wheat_spring, getString(R.string.growth_string));
            setImageAndText(firstImage, firstImageText, R.drawable.wheat_fall, getString(R.string.growth_string));
        } else if (buildingType.equals("OR")) {
            setImageAndText(secondImage, secondImageText, R.drawable.fruits_winter, "");
            setImageAndText(fourthImage, fourthImageText, R.drawable.fruits_summer, getString(R.string.harvest_farms));
            setImageAndText(thirdImage, thirdImageText, R.drawable.fruits_spring, getString(R.string.growth_string));
            setImageAndText(firstImage, firstImageText, R.drawable.fruits_fall, getString(R.string.growth_string));
        } else {
            setImageAndText(secondImage, secondImageText, R.drawable.wheat_veggie_winter, "");
            setImageAndText(fourthImage, fourthImageText, R.drawable.vegetables_summer, getString(R.string.harvest_farms));
            setImageAndText(thirdImage, thirdImageText, R.drawable.vegetables_spring, getString(R.string.harvest_farms));
            setImageAndText(firstImage, firstImageText, R.drawable.vegetables_fall, getString(R.string.harvest_farms));
        }
    }

    /**
     * The default covers "VG" and any unexpected code.
     */
    private String getFarmersLabel(String buildingType) {
        switch (buildingType) {
            case "GF":
                return getString(R.string.farmers);
            case "OR":
                return getString(R.string.orchard_farmers);
            default:
                return getString(R.string.vegetable_farmers);
        }
    }

    private void setImageAndText(ImageView imageView, TextView textView, int resourceId, String text) {
        imageView.setImageResource(resourceId);
        textView.setText(text);
    }

    /**
     * "VG" uses one icon whatever the growth state; "GF" and "OR" show the seeding icon while
     * growing. Other codes give -1.
     */
    private int getIconResource(String buildingType) {
        int iconResource;
        switch (buildingType) {
            case "OR":
                iconResource = isGrowing ? R.drawable.seeding : R.drawable.fruits;
                break;
            case "VG":
                iconResource = R.drawable.vegetables;
                break;
            case "GF":
                iconResource = isGrowing ? R.drawable.seeding : R.drawable.grain;
                break;
            default:
                iconResource = -1;
        }
        return iconResource;
    }

    /**
     * Only "GF" and "OR" with a yield level of 0 to 4 map to a drawable. Every other combination
     * returns -1, and updateYieldView passes that value on to setBackgroundResource.
     */
    private int getYieldIcon(String buildingType) {
        int level = ((AgriculturalBuildingEntity) villageData).getYieldLevel();
        switch (buildingType) {
            case "GF":
                switch (level) {
                    case 0:
                        return R.drawable.wheat_yield_lvl_0;
                    case 1:
                        return R.drawable.wheat_yield_lvl_1;
                    case 2:
                        return R.drawable.wheat_yield_lvl_2;
                    case 3:
                        return R.drawable.wheat_yield_lvl_3;
                    case 4:
                        return R.drawable.wheat_yield_lvl_4;
                    default:
                        return -1;
                }
            case "OR":
                switch (level) {
                    case 0:
                        return R.drawable.fruit_yield_lvl_0;
                    case 1:
                        return R.drawable.fruit_yield_lvl_1;
                    case 2:
                        return R.drawable.fruit_yield_lvl_2;
                    case 3:
                        return R.drawable.fruit_yield_lvl_3;
                    case 4:
                        return R.drawable.fruit_yield_lvl_4;
                    default:
                        return -1;
                }
            default:
                return -1;
        }
    }

    private void updateInfoText(String buildingType) {
        int growthStringRes = getGrowthStringRes(buildingType);
        ((AgriculturalBuildingEntity) villageData).getYieldLevel();
        // Any nonzero event bonus adds "(event)", whatever its sign; the sign only affects the
        // color in the non-boosted branch.
        int eventMonthsRemaining = ((AgriculturalBuildingEntity) villageData).getEventBonus();
        String eventText = "";
        if (eventMonthsRemaining != 0) {
            eventText = String.format("(%s)", getString(R.string.event));
        }
        if (((AgriculturalBuildingEntity) villageData).getMonthsBonus() > 0) {
            // Example: 3 bonus months with an active event gives "(3 <months_bonus>)\n(<event>)".
            // With no event, the text ends in a bare newline.
            eventText = String.format("(%d %s)\n%s", ((AgriculturalBuildingEntity) villageData).getMonthsBonus(), getString(R.string.months_bonus), eventText);
        }
        if (((AgriculturalBuildingEntity) villageData).isBoosted()) {
            // A boosted building's row is positive-colored unless paused, in which case it is
            // negative.
            int boostEffect = !((AgriculturalBuildingEntity) villageData).isPaused() ? getResources().getColor(R.color.TextColorPositive) : getResources().getColor(R.color.TextColorNegative);
            int yield = ((AgriculturalBuildingEntity) villageData).getProduction();
            int boostPercentage = ((AgriculturalBuildingEntity) villageData).getProductionPercent();
            String months = ((AgriculturalBuildingEntity) villageData).getBoostMonths() + " " + getString(R.string.months_lowercase);
            String boost = getString(R.string.lowercase_boost);
            // Example: production 120 at 150% with 2 boost months gives "120 (150%)\n(2 <months>
            // <boost>)\n" followed by eventText.
            String effectText = String.format("%d (%d%%)\n(%s %s)\n%s", yield, boostPercentage, months, boost, eventText);
            infoPanel.addBoostedInfoRow(getIconResource(buildingType), getString(growthStringRes), null, effectText, boostEffect, true, false, 1);
            updateYieldView(buildingType);
        } else {
            // Color choice, in order: bonus months above 0 give positive, or negative while
            // paused; otherwise paused gives negative; otherwise the event bonus sign decides.
            // Example: event bonus -2, no bonus months, not paused, gives negative.
            int monthsBonusColor = ((AgriculturalBuildingEntity) villageData).getMonthsBonus() > 0 ? !((AgriculturalBuildingEntity) villageData).isPaused() ? getResources().getColor(R.color.TextColorPositive) : getResources().getColor(R.color.TextColorNegative) : ((AgriculturalBuildingEntity) villageData).isPaused() ? getResources().getColor(R.color.TextColorNegative) : getValueColor(eventMonthsRemaining);
            int yield = ((AgriculturalBuildingEntity) villageData).getProduction();
            int boostPercentage = ((AgriculturalBuildingEntity) villageData).getProductionPercent();
            String effectText = String.format("%d (%d%%)\n%s", yield, boostPercentage, eventText);
            // Same content as the boosted row but without the boost-months line; both branches
            // then refresh the yield widgets.
            infoPanel.addInfoRow(getIconResource(buildingType), getString(growthStringRes), null, effectText, monthsBonusColor, false, false);
            updateYieldView(buildingType);
        }
    }

    /**
     * Maps a value's sign to a color: positive above zero, negative below, dark at zero.
     */
    private int getValueColor(int value) {
        if (value > 0) {
            return getResources().getColor(R.color.TextColorPositive);
        } else if (value < 0) {
            return getResources().getColor(R.color.TextColorNegative);
        } else {
            return getResources().getColor(R.color.TextColorDark);
        }
    }

    private void updateYieldView(String buildingType) {
        // "VG" hides the yield label, icon and number; every other type shows them with the
        // current yield and a level icon.
        if (!buildingType.equals("VG")) {
            int actualYield = ((AgriculturalBuildingEntity) villageData).getYield();
            yieldImage.setVisibility(View.VISIBLE);
            yieldValue.setVisibility(View.VISIBLE);
            yieldLabel.setVisibility(View.VISIBLE);
            yieldValue.setText(String.valueOf(actualYield));
            yieldImage.setBackgroundResource(getYieldIcon(buildingType));
        } else {
            yieldLabel.setVisibility(View.GONE);
            yieldImage.setVisibility(View.GONE);
            yieldValue.setVisibility(View.GONE);
        }
    }

    /**
     * "GF" uses the grain strings and any other non-"VG" type the fruit strings, each picking grow
     * or harvest from isGrowing. "VG" always gets the generic growth string.
     */
    private int getGrowthStringRes(String buildingType) {
        boolean isGrain = buildingType.equals("GF");
        if (!buildingType.equals("VG")) {
            int growResource = isGrain ? R.string.grain_grow : R.string.fruit_grow;
            int harvestResource = isGrain ? R.string.grain_harvest : R.string.fruit_harvest;
            return isGrowing ? growResource : harvestResource;
        }
        return R.string.growth;
    }

    private void updateFloodedState() {
        // Shown while paused or flooded, but the text is only set here in the flooded case.
        if (((AgriculturalBuildingEntity) villageData).isPaused() || ((AgriculturalBuildingEntity) villageData).isFlooded()) {
            inactivityText.setVisibility(View.VISIBLE);
            if (((AgriculturalBuildingEntity) villageData).isFlooded()) {
                inactivityText.setText(R.string.flooded_field);
            }
        } else {
            inactivityText.setVisibility(View.GONE);
        }
        // Hidden on every refresh, whatever the state.
        descriptionText.setVisibility(View.GONE);
    }

    @Override
    protected String getTitle() {
        // Taken from the "building_type" fragment argument rather than from the entity.
        return ZoneNames.getName(getContext(), getArguments().getString("building_type"));
    }

    @Override
    protected void onViewLoaded(View view) {
        super.onViewLoaded(view);
        // After the base setup, asks the controller to open the change view, passing this class's
        // name and the current initialized flag.
        String sessionId = SessionUtils.getSessionId();
        // Despite the local name, this holds the building's id; the other requests in this class
        // pass it the same way.
        String villageId = ((AgriculturalBuildingEntity) villageData).getBuilding().getId();
        String buildingType = ((AgriculturalBuildingEntity) villageData).getBuilding().getType();
        ((AgriculturalBuildingController) presenter).openChangeView(sessionId, villageId, buildingType,
                AgriculturalProductionBuilding.class.getName(), initialized);
    }

    @Override
    protected void onPauseClicked(View view) {
        super.onPauseClicked(view);
        String sessionId = SessionUtils.getSessionId();
        String villageId = ((AgriculturalBuildingEntity) villageData).getBuilding().getId();
        // Set before the request, so later openChangeView calls from onViewLoaded pass true.
        initialized = true;

        // Chooses the request from the cached paused state; the button text changes only when
        // updateView runs again.
        if (((AgriculturalBuildingEntity) villageData).isPaused()) {
            ((AgriculturalBuildingController) presenter).unpause(sessionId, villageId);
        } else {
            ((AgriculturalBuildingController) presenter).pause(sessionId, villageId);
        }
    }

    private void showBoostDialog() {
        String sessionId = SessionUtils.getSessionId();
        String villageId = ((AgriculturalBuildingEntity) villageData).getBuilding().getId();
        Bundle arguments = getArguments();
        // The value passed as diamondCost comes from getBoostCost, which returns the user's
        // diamond count, alongside the building's boost price.
        int diamondCost = getBoostCost();
        BoostDialog boostDialog = BoostDialog.newInstance(getContext(), ((AgriculturalBuildingEntity) villageData).getBoostPrice(), diamondCost,
                R.string.boost_message_agriculture, false,
                new BoostListener(this, sessionId, villageId, arguments));
        boostDialog.setDismissListener(new BoostDialogListener(this));
        boostDialog.show(getFragmentManager(), "boost_dialog");
    }

    /**
     * Reads the diamond count from the user info inside the village data, not a price.
     */
    private int getBoostCost() {
        return ((VillageData) getVillage().getVillageData()).getUserInfo().getDiamonds();
    }

    /**
     * Adds the amount to the top bar's Building2 total and stores it back. If there is no village,
     * it does nothing.
     */
    private void addProduct(int amount) {
        SeasonVillage village = getVillage();
        if (village != null) {
            Building2 bonusToBuilding = village.getTopBarData();
            bonusToBuilding.setAmount(bonusToBuilding.getAmount() + amount);
            village.setTopBarData(bonusToBuilding);
        }
    }

    @Override
    protected void onBoostButtonClicked(View v) {
        super.onBoostButtonClicked(v);
        // The base handler runs first, then the boost dialog opens with listeners bound to this
        // view.
        showBoostDialog();
    }

    @Override
    public void onReceiveData(boolean isActive, Bundle bundle) {
        super.onReceiveData(isActive, bundle);
        // Only an active notification shows progress and requests a reload through loadBuilding;
        // inactive ones stop after the base handler.
        if (isActive) {
            showProgress();
            Bundle arguments = getArguments();
            String sessionId = SessionUtils.getSessionId();
            String villageId = ((AgriculturalBuildingEntity) villageData).getBuilding().getId();
            ((AgriculturalBuildingController) presenter).loadBuilding(sessionId, villageId, arguments);
        }
    }

    @Override
    protected void clearAnimations() {
        // Stops the four season pulses started by startSeasonAnimation before the base class
        // clears its own animations.
        secondImage.clearAnimation();
        fourthImage.clearAnimation();
        thirdImage.clearAnimation();
        firstImage.clearAnimation();
        super.clearAnimations();
    }

    @Override
    public String getWinSoundPath() {
        // The "" default keeps the string switch from receiving null, which would throw a
        // NullPointerException. "OR" and "VG" share one sound, and unknown codes return null.
        String buildingType = getArguments().getString("building_type", "");
        switch (buildingType) {
            case "GF":
                return "win/win_food_grain_field.mp3";
            case "OR":
                return "win/win_food_orchard.mp3";
            case "VG":
                return "win/win_food_orchard.mp3";
            default:
                return null;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return checkVillageFlag();
    }
}

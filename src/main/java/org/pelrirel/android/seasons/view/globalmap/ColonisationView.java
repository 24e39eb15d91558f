/*
 * Lets the player choose how many settlers to send to a colony, preview how the population bar
 * would change, and submit the colonisation. populate reads a ColonisationEntity once, caches its
 * population counts and gold rate in fields, sets the slider range and draws the current bars.
 * After that, each slider move arrives in onValueChanged, which recomputes the gold cost, redraws
 * the bars through previewPopulation from the cached base counts, rebuilds the requirement list
 * and sets the confirm button. onConfirm sends the slider value to the presenter. A model marked
 * successful makes populate flag the outpost for refresh and navigate back instead of drawing
 * anything.
 */
package org.pelrirel.android.seasons.view.globalmap;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.common.model.entity.ColonisationEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.actions.GlobalMapActionsPresenter;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarWithThreeColors;
import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementItem;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.util.GeometryUtils;
import org.pelrirel.android.seasons.util.ActionResources;
import org.pelrirel.android.seasons.view.BaseView;

/**
 * Implements the slider listener so that the slider wired up in initViews reports each value
 * change to onValueChanged.
 */
public class ColonisationView extends BaseView implements CustomSlider.OnValueListener {
    private TextView populationNumbers;
    private CustomProgressBarWithThreeColors progressBarWithColors;
    private RelativeLayout progressLegend;
    private ImageView progressInfoButton;
    private TextView loyalLabel;
    private TextView unloyalLabel;
    private TextView hostileLabel;
    private CustomSlider slider;
    private TextView goldToSpend;
    /**
     * Gold cost of one settler. It is read from the model in populate and multiplied by the slider
     * value in onValueChanged, and stays 0 until populate runs.
     */
    private float goldPerSettler;
    /**
     * Base counts cached by updatePopulationBars, so previewPopulation can add settlers to the
     * unchanged model figures on every slider move. Go by the getters that fill them, not by their
     * names: unloyalCount holds the hostile population, newSettlers holds the unloyal population,
     * and hostileCount holds the maximum population.
     */
    private int loyalCount;
    private int populationCount;
    private int hostileCount;
    private int unloyalCount;
    private int newSettlers;
    private TextView buttonReason;
    private CustomAnimatingImages animatingImages;
    private TextView provinceDescription;

    private BuildRequirementsListView requirementsList;

    @Override
    protected int getLayoutId() {
        return R.layout.view_colonisation;
    }

    /**
     * Delegates to newPresenter. onConfirm casts presenter to GlobalMapActionsPresenter, so this
     * must keep returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public GlobalMapActionsPresenter newPresenter() {
        return new GlobalMapActionsPresenter();
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    /**
     * The view registers itself as the listener for the slider and for both the info arrow and the
     * show-details text. Slider moves reach onValueChanged, and both taps reach onClick, which
     * treats them the same.
     */
    @Override
    protected void initViews(View view) {
        setupFooter(view, getString(R.string.send_settlers), R.drawable.selector_next_turn_ok);

        slider = (CustomSlider) view.findViewById(R.id.colonisation_slider);
        slider.setInputFieldVisibility(true);
        slider.setListener(this);
        goldToSpend = (TextView) view.findViewById(R.id.gold_to_spend_for_emigrants);

        populationNumbers = (TextView) view.findViewById(R.id.population_numbers);
        progressBarWithColors = (CustomProgressBarWithThreeColors) view.findViewById(R.id.custom_bar_with_colors);
        progressLegend = (RelativeLayout) view.findViewById(R.id.custom_bar_legend);
        progressInfoButton = (ImageView) view.findViewById(R.id.custom_progressbar_info);
        progressInfoButton.setOnClickListener(this);
        TextView progressShowDetails = (TextView) view.findViewById(R.id.custom_progressbar_show_details);
        progressShowDetails.setOnClickListener(this);

        loyalLabel = (TextView) view.findViewById(R.id.loyal_label_number);
        unloyalLabel = (TextView) view.findViewById(R.id.unloyal_label_number);
        hostileLabel = (TextView) view.findViewById(R.id.hostile_label_number);

        buttonReason = (TextView) view.findViewById(R.id.button_reason);

        animatingImages = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
        provinceDescription = (TextView) view.findViewById(R.id.province_description);

        requirementsList = (BuildRequirementsListView) view.findViewById(R.id.requirements_list);
    }

    @Override
    protected void populate() {
        ColonisationEntity model = (ColonisationEntity) this.model;
        // Setup runs only for a model not yet marked successful, and its order matters.
        // goldPerSettler is set before the slider is touched, so any value it reports is priced at
        // the model's rate. The bars fill the cached counts that later previews use. Requirements
        // start at 0 gold to match the slider at 0. updateReason runs last, so a disability reason
        // leaves the confirm button disabled.
        if (!model.isSuccess()) {
            provinceDescription.setText(getString(R.string.colonisation_description));
            animatingImages.setImages(R.drawable.event_image_caravans, R.drawable.herald);
            animatingImages.fadeInSecondImage();
            int maxValue = model.getMaxSettlers();
            goldPerSettler = model.getGoldPerSettler();
            slider.setMaxValue(maxValue);
            slider.setCurrentValue(0);
            updatePopulationBars();
            updateRequirements(0);
            updateReason();
        } else {
            // The action is done: refresh the outpost and go back.
            getArguments().putBoolean("should_update_outpost", true);
            controller.back();
        }
    }

    /**
     * Rebuilds the two-entry requirement list from scratch on each call. The gold entry takes the
     * given gold as its required amount and the available gold as its value; the cooldown entry
     * carries only the model's cooldown. The type codes 4 and 103 are passed to the list as they
     * are, and available gold and cooldown are narrowed to int before widening to long.
     */
    private void updateRequirements(int gold) {
        BuildRequirementItem goldRequirement = new BuildRequirementItem();
        goldRequirement.setType(4);
        goldRequirement.setRequired(gold);
        goldRequirement.setValue((long) ((ColonisationEntity) model).getAvailableGold().intValue());
        goldRequirement.setName(getString(R.string.gold));

        BuildRequirementItem cooldown = new BuildRequirementItem();
        cooldown.setType(103);
        cooldown.setValue((long) ((ColonisationEntity) model).getCooldown().intValue());
        cooldown.setName(getString(R.string.cooldown_name));

        ArrayList<BuildRequirementItem> items = new ArrayList<>();
        items.add(goldRequirement);
        items.add(cooldown);
        requirementsList.setItems(items);
    }

    @Override
    protected void onCancel() {
        playSound("buttons/win_close.mp3");
        dismiss((Bundle) null);
    }

    /**
     * Draws the bar for the population as it stands, with no settlers added. Each segment is a
     * count's share of the current population, rounded to the nearest whole percent. The max
     * marker is the current population as a share of the maximum, and the int cast truncates it
     * rather than rounding.
     */
    private void updatePopulationBars() {
        ColonisationEntity model = (ColonisationEntity) this.model;
        unloyalCount = model.getHostilePopulation();
        loyalCount = model.getLoyalPopulation();
        newSettlers = model.getUnloyalPopulation();
        populationCount = model.getPopulation();
        hostileCount = model.getMaxPopulation();
        float firstProgress = GeometryUtils.toPercent((float) unloyalCount, (float) populationCount);
        float secondProgress = GeometryUtils.toPercent((float) newSettlers, (float) populationCount);
        float thirdProgress = GeometryUtils.toPercent((float) loyalCount, (float) populationCount);
        float maxProgress = GeometryUtils.toPercent((float) populationCount, (float) hostileCount);

        String populationText = String.format(getResources().getString(R.string.population_color_slider),
                populationCount, hostileCount);
        populationNumbers.setText(populationText);

        // Segments go in the order loyal, unloyal, hostile: first gets the loyal share, second the
        // unloyal share, and third the share computed from unloyalCount, which holds the hostile
        // population.
        int first = Math.round(thirdProgress);
        int second = Math.round(secondProgress);
        int third = Math.round(firstProgress);
        progressBarWithColors.setFirstProgressInPercent(first);
        progressBarWithColors.setSecondProgressInPercent(second);
        progressBarWithColors.setThirdProgressInPercent(third);
        progressBarWithColors.setMaxProgressPercent((int) maxProgress);
        progressBarWithColors.setFirstProgressNumber(loyalCount);
        progressBarWithColors.setSecondProgressNumber(newSettlers);
        progressBarWithColors.setThirdProgressNumber(unloyalCount);

        loyalLabel.setText(String.valueOf(loyalCount));
        unloyalLabel.setText(String.valueOf(newSettlers));
        hostileLabel.setText(String.valueOf(unloyalCount));
    }

    @Override
    protected String getTitle() {
        return getString(R.string.colonisation_name);
    }

    @Override
    public void onValueChanged(int value) {
        // Prices the chosen settlers by rounding up: with goldPerSettler 2.5 and a value of 3, the
        // cost is ceil(7.5) = 8. The population text then shows the grown total from
        // previewPopulation against the maximum.
        int gold = (int) Math.ceil(goldPerSettler * value);
        goldToSpend.setText(String.valueOf(gold));
        int peaceful = previewPopulation(value);
        String populationText = String.format(getResources().getString(R.string.population_color_slider),
                peaceful, hostileCount);
        populationNumbers.setText(populationText);
        progressBarWithColors.invalidate();
        updateRequirements(gold);
        // The button is disabled when the cost exceeds the available gold, and re-enabled only
        // when the model has no disability reasons. With reasons present and enough gold it is
        // left alone, so the disabled state set by updateReason holds.
        if (gold > ((ColonisationEntity) model).getAvailableGold())
            confirmButton.setEnabled(false);
        else if (((ColonisationEntity) model).getDisabilityReasons() == null
                || ((ColonisationEntity) model).getDisabilityReasons().isEmpty()) {
            confirmButton.setEnabled(true);
        }
    }

    // Shows the bars as if the given number of settlers had joined; returns the new population.
    private int previewPopulation(int value) {
        float progressFirst;
        float progressSecond;
        float progressThird;
        float progressAll;
        // Only the loyal count and the total grow with the slider; the unloyal and hostile counts
        // stay fixed, so their shares shrink. Example: 40 loyal out of 100 with value 20 gives a
        // first segment of 60 out of 120, and a maximum of 200 puts the marker at 120 out of 200.
        int peaceful = loyalCount + value;
        int allPopulation = populationCount + value;
        progressFirst = GeometryUtils.toPercent((float) peaceful, (float) allPopulation);
        int first = Math.round(progressFirst);
        progressAll = GeometryUtils.toPercent((float) allPopulation, (float) hostileCount);
        progressBarWithColors.setFirstProgressInPercent(first);
        progressBarWithColors.setMaxProgressPercent((int) progressAll);

        // The other two segments are recomputed against the grown total rather than the base
        // population, so the bars stay in proportion to the previewed total.
        progressSecond = GeometryUtils.toPercent((float) newSettlers, (float) allPopulation);
        progressThird = GeometryUtils.toPercent((float) unloyalCount, (float) allPopulation);
        int second = Math.round(progressSecond);
        int third = Math.round(progressThird);
        progressBarWithColors.setSecondProgressInPercent(second);
        progressBarWithColors.setThirdProgressInPercent(third);

        progressBarWithColors.setFirstProgressNumber(peaceful);
        progressBarWithColors.setSecondProgressNumber(newSettlers);
        progressBarWithColors.setThirdProgressNumber(unloyalCount);

        loyalLabel.setText(String.valueOf(peaceful));
        unloyalLabel.setText(String.valueOf(newSettlers));
        hostileLabel.setText(String.valueOf(unloyalCount));

        return allPopulation;
    }

    /**
     * Only the first disability reason is shown, turned into text by ActionResources. With a null
     * or empty list, the button and the reason label are left untouched.
     */
    private void updateReason() {
        List<Integer> disabilityRule = ((ColonisationEntity) model).getDisabilityReasons();
        if (disabilityRule != null && !disabilityRule.isEmpty()) {
            confirmButton.setEnabled(false);
            buttonReason.setVisibility(View.VISIBLE);
            int reason = disabilityRule.get(0);
            String reasonText = ActionResources.getDisabilityReason(getContext(), reason);
            buttonReason.setText(reasonText);
        }
    }

    @Override
    protected int getFooterLayoutId() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected void onConfirm(View view) {
        // A slider at 0 shows an error and sends nothing. Otherwise the base onConfirm runs first,
        // then the presenter's colonise call with the model's base type id and the slider value.
        int seatlersCount = slider.getCurrentValue();
        if (seatlersCount > 0) {
            super.onConfirm(view);
            int baseTypeId = ((ColonisationEntity) model).getBaseTypeId();
            ((GlobalMapActionsPresenter) presenter).colonise(baseTypeId, seatlersCount);
        } else {
            showError(R.string.colonization_min_villagers);
        }
    }

    @Override
    public void onClick(View view) {
        // Both the info arrow and the details text toggle the legend between visible and gone, and
        // swap the arrow image to match the new state. Any other click only refreshes the buttons.
        switch (view.getId()) {
            case R.id.custom_progressbar_show_details:
            case R.id.custom_progressbar_info:
                if (progressLegend.getVisibility() == View.VISIBLE) {
                    progressLegend.setVisibility(View.GONE);
                    progressInfoButton.setImageResource(R.drawable.down_arrow);
                } else {
                    progressLegend.setVisibility(View.VISIBLE);
                    progressInfoButton.setImageResource(R.drawable.up_arrow);
                }
                updateButtons();
                break;
            default:
                updateButtons();
                break;
        }
    }
}

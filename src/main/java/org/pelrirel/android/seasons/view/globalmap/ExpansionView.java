/*
 * Presents an expansion into a province: the current population, any bonus population the
 * expansion would add, the requirements and the first blocking reason, then asks the presenter to
 * expand when confirmed. populate reads an ExpansionEntity, and the bonus decides the layout. With
 * a bonus, the amount is coloured and the requirements are listed; without one, only the
 * population shows and the list is hidden. A successful model skips all of this and flags the
 * outpost for refresh before going back.
 */
package org.pelrirel.android.seasons.view.globalmap;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.common.model.entity.ExpansionEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.actions.GlobalMapActionsPresenter;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.util.ActionResources;
import org.pelrirel.android.seasons.view.BaseView;

public class ExpansionView extends BaseView {
    private TextView purposeHolder;
    private CustomAnimatingImages animatingImages;
    private TextView provinceDescription;
    private TextView purposeAmount;
    private BuildRequirementsListView requirementsList;
    private TextView buttonReason;

    @Override
    protected int getLayoutId() {
        return R.layout.view_expansion;
    }

    /**
     * Delegates to newPresenter. onConfirm casts presenter to GlobalMapActionsPresenter, so
     * newPresenter must keep returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        setupFooter(view, getString(R.string.expand), R.drawable.selector_next_turn_ok);
        purposeHolder = (TextView) view.findViewById(R.id.view_puprose_holder);
        purposeAmount = (TextView) view.findViewById(R.id.view_puprose_holder_amount);
        buttonReason = (TextView) view.findViewById(R.id.button_reason);

        animatingImages = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
        provinceDescription = (TextView) view.findViewById(R.id.province_description);

        requirementsList = (BuildRequirementsListView) view.findViewById(R.id.requirements_list);
    }

    @Override
    protected void onCancel() {
        playSound("buttons/win_close.mp3");
        dismiss((Bundle) null);
    }

    @Override
    protected void populate() {
        ExpansionEntity model = (ExpansionEntity) this.model;
        if (!model.isSuccess()) {
            provinceDescription.setText(getString(R.string.expansion_description));
            animatingImages.setImages(R.drawable.event_image_town, R.drawable.event_car_prisoner);
            animatingImages.fadeInSecondImage();
            
            int loyaleCount = model.getPopulation();
            int hostileCount = model.getPopulationBonus();
            purposeHolder.setText(getString(R.string.population));
            purposeHolder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.population, 0, 0, 0);
            // Example: a population of 120 and a bonus of 15 give the text "120 +15". The span
            // starts at the index of "+", which is 4, and runs to the end, so only "+15" takes the
            // positive text colour.
            if (hostileCount > 0) {
                String amount = String.format("%d +%d", loyaleCount, hostileCount);
                SpannableString spannable = new SpannableString(amount);
                
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextColorPositive)), amount.indexOf("+"), spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                
                purposeAmount.setText(spannable);
                // Requirements are filled only in this branch, so they are listed only when the
                // expansion brings a bonus.
                ActionResources.fillRequirements(model.getRequirements(), requirementsList);
            } else {
                // With no bonus, whether zero or negative, only the population is printed and the
                // requirement list is hidden rather than filled.
                String amount = String.format("%d", loyaleCount);
                purposeAmount.setText(amount);
                requirementsList.setVisibility(View.GONE);
            }
            // updateReason runs after both branches, so a disability reason disables confirm even
            // when the requirement list is hidden.
            updateReason();
        } else {
            // The action is done: refresh the outpost and go back.
            getArguments().putBoolean("should_update_outpost", true);
            controller.back();
        }
    }

    /**
     * Only the first reason is shown. With a null or empty list, the button and the label keep
     * their current state.
     */
    private void updateReason() {
        List<Integer> disabilityRule = ((ExpansionEntity) model).getDisabilityReasons();
        if (disabilityRule != null && !disabilityRule.isEmpty()) {
            confirmButton.setEnabled(false);
            buttonReason.setVisibility(View.VISIBLE);
            int reason = disabilityRule.get(0);
            String reasonText = ActionResources.getDisabilityReason(getContext(), reason);
            buttonReason.setText(reasonText);
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.expansion_name);
    }

    public GlobalMapActionsPresenter newPresenter() {
        return new GlobalMapActionsPresenter();
    }

    @Override
    protected void onConfirm(View view) {
        // Runs the base confirm handling, then sends the model's province id to the presenter's
        // expand call without further checks.
        super.onConfirm(view);
        int provincinceId = ((ExpansionEntity) model).getProvinceId();
        ((GlobalMapActionsPresenter) presenter).expand(provincinceId);
    }

    @Override
    protected int getFooterLayoutId() {
        return R.layout.default_footer_layout;
    }
}

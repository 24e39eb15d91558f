/*
 * Shows an infiltration of a building: its requirements, how many months the effect lasts and the
 * first reason the action is blocked, and asks the presenter to infiltrate that building when
 * confirmed. populate fills these from an InfiltrationEntity. For a model marked successful, it
 * flags the outpost for refresh and goes back without drawing.
 */
package org.pelrirel.android.seasons.view.globalmap;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.common.model.entity.InfiltrationEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.actions.GlobalMapActionsPresenter;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.util.ActionResources;
import org.pelrirel.android.seasons.view.BaseView;

public class InfiltrationView extends BaseView {
    private TextView effectValue;
    private TextView buttonReason;
    private BuildRequirementsListView requirementsList;
    private CustomAnimatingImages animatingImages;
    private TextView provinceDescription;

    @Override
    protected int getLayoutId() {
        return R.layout.view_infiltration;
    }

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

    @Override
    protected void initViews(View view) {
        setupFooter(view, getString(R.string.infiltration), R.drawable.selector_next_turn_ok);
        buttonReason = (TextView) view.findViewById(R.id.button_reason);
        animatingImages = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
        provinceDescription = (TextView) view.findViewById(R.id.province_description);

        requirementsList = (BuildRequirementsListView) view.findViewById(R.id.requirements_list);
        effectValue = (TextView) view.findViewById(R.id.effect_value);
    }

    @Override
    protected void populate() {
        InfiltrationEntity model = (InfiltrationEntity) this.model;
        if (!model.isSuccess()) {
            provinceDescription.setText(getString(R.string.infiltration_description));
            animatingImages.setImages(R.drawable.event_image_tavern, R.drawable.event_image_scout);
            animatingImages.fadeInSecondImage();
            ActionResources.fillRequirements(model.getRequirements(), requirementsList);
            int effect = model.getEffectDuration();
            // The duration is printed with positional arguments followed by the lowercase months
            // word, so an effect of 6 becomes "6" plus that word. The code does not pluralise the
            // word.
            effectValue.setText(String.format("%1$d %2$s", effect, getString(R.string.months_lowercase)));
            // updateReason runs after the fields are filled. It can only disable the confirm
            // button, never enable it.
            updateReason();
        } else {
            // The action is done: refresh the outpost and go back.
            getArguments().putBoolean("should_update_outpost", true);
            controller.back();
        }
    }

    /**
     * Only the first disability reason is turned into text and shown. A null or empty list leaves
     * the button and the label unchanged.
     */
    private void updateReason() {
        List<Integer> disabilityRule = ((InfiltrationEntity) this.model).getDisabilityReasons();
        if (disabilityRule != null && !disabilityRule.isEmpty()) {
            confirmButton.setEnabled(false);
            buttonReason.setVisibility(View.VISIBLE);
            int reason = disabilityRule.get(0);
            String reasonText = ActionResources.getDisabilityReason(getContext(), reason);
            buttonReason.setText(reasonText);
        }
    }

    @Override
    protected void onCancel() {
        playSound("buttons/win_close.mp3");
        dismiss((Bundle) null);
    }

    @Override
    protected int getFooterLayoutId() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected void onConfirm(View view) {
        // No checks happen here beyond the base onConfirm. The building id from the model goes
        // straight to the presenter's infiltrate call.
        super.onConfirm(view);

        int buildingId = ((InfiltrationEntity) model).getBuildingId();
        ((GlobalMapActionsPresenter) presenter).infiltrate(buildingId);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.infiltration_name);
    }
}

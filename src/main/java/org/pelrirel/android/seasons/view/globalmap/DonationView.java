/*
 * Shows the donation offered for a building, its requirements and any reason the donation is
 * blocked, and sends the donation when confirmed. populate fills the screen from a DonationEntity
 * and disables the confirm button through updateReason if the model lists a disability. onConfirm
 * passes the model's building id to the presenter's donate call. A successful model closes the
 * view instead: right away when it carries an error message, otherwise by flagging the outpost for
 * refresh and navigating back.
 */
package org.pelrirel.android.seasons.view.globalmap;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.common.model.entity.DonationEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.actions.GlobalMapActionsPresenter;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.util.ActionResources;
import org.pelrirel.android.seasons.view.BaseView;

public class DonationView extends BaseView {
    private LinearLayout populationHolder;
    private TextView provinceDescription;
    private BuildRequirementsListView requirementsList;
    private TextView buttonReason;
    private CustomAnimatingImages animatingImages;

    @Override
    protected int getLayoutId() {
        return R.layout.view_doation;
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
        setupFooter(view, getString(R.string.donate), R.drawable.selector_next_turn_ok);
        populationHolder = (LinearLayout) view.findViewById(R.id.population_holder_donation);
        buttonReason = (TextView) view.findViewById(R.id.button_reason);

        animatingImages = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
        provinceDescription = (TextView) view.findViewById(R.id.province_description);

        requirementsList = (BuildRequirementsListView) view.findViewById(R.id.requirements_list);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.donate);
    }

    @Override
    protected void onCancel() {
        playSound("buttons/win_close.mp3");
        dismiss((Bundle) null);
    }

    @Override
    protected void populate() {
        DonationEntity model = (DonationEntity) this.model;
        if (!model.isSuccess()) {
            provinceDescription.setText(getString(R.string.donation_description));
            animatingImages.setImages(R.drawable.event_image_town, R.drawable.event_car_taxcollector);
            animatingImages.fadeInSecondImage();
            int donation = model.getDonationAmount();
            // The holder is cleared first, so a repeated populate replaces the donation views
            // rather than stacking a second set. The amount then goes to ActionResources together
            // with the code 3, as given.
            populationHolder.removeAllViews();
            ActionResources.addResourceViews(getContext(), populationHolder, 3, donation);
            ActionResources.fillRequirements(model.getRequirements(), requirementsList);
            updateReason();
        } else {
            // A successful result that carries an error message is dismissed without setting the
            // refresh flag, so the outpost is not marked for update.
            if (model.getErrorMessage() != null) {
                dismiss((Bundle) null);
            } else {
                // The action is done: refresh the outpost and go back.
                getArguments().putBoolean("should_update_outpost", true);
                controller.back();
            }
        }
    }

    /**
     * Shows only the first disability reason. A null or empty list leaves the button's enabled
     * state and the reason label as they were.
     */
    private void updateReason() {
        List<Integer> disabilities = ((DonationEntity) this.model).getDisabilityReasons();
        if (disabilities != null && !disabilities.isEmpty()) {
            confirmButton.setEnabled(false);
            buttonReason.setVisibility(View.VISIBLE);
            int reason = disabilities.get(0);
            String reasonText = ActionResources.getDisabilityReason(getContext(), reason);
            buttonReason.setText(reasonText);
        }
    }

    @Override
    protected int getFooterLayoutId() {
        return R.layout.default_footer_layout;
    }

    /**
     * Makes no checks of its own: it runs the base confirm handling, then donates for the model's
     * building id.
     */
    @Override
    protected void onConfirm(View view) {
        super.onConfirm(view);

        int buildingId = ((DonationEntity) model).getBuildingId();
        ((GlobalMapActionsPresenter) presenter).donate(buildingId);
    }
}

/*
 * Shows a province's martial law screen, filling its costs from a MartialLawEntity model and
 * making the footer button an impose or repeal action. updateView does one of two things. It
 * either closes the view at once, flagging the arguments so the outpost can be refreshed, or it
 * fills the description, animated images, cost rows and footer state. The martialLawActive flag it
 * stores is what onContentViewCreated reads to choose between repealing and imposing through the
 * GlobalMapPresenter. Block reasons from the model disable the footer button and show why.
 */
package org.pelrirel.android.seasons.view.globalmap;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.common.model.entities.MartialLawEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.mvc.BasePresenter;
import org.pelrirel.android.seasons.mvc.controller.GlobalMapPresenter;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.util.ActionResources;
import org.pelrirel.android.seasons.view.BaseView;

public class MartialLawView extends BaseView {

    private CustomAnimatingImages animatingImages;

    private TextView provinceDescriptionText;
    private TextView populationLawText;
    private TextView perTurnLawText;
    private TextView buttonReasonText;

    private LinearLayout populationHolder;
    private LinearLayout perTurnLawHolder;

    /**
     * Set from the model on each full update and read by onContentViewCreated. It stays false
     * until updateView has run its non-closing branch.
     */
    private boolean martialLawActive;

    @Override
    public BasePresenter createPresenter() {
        return createMartialLawPresenter();
    }

    /**
     * createPresenter delegates here, so the presenter is a GlobalMapPresenter, which
     * onContentViewCreated casts to.
     */
    public GlobalMapPresenter createMartialLawPresenter() {
        return new GlobalMapPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_martial_law;
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        // The footer starts with an empty label and the impose icon. updateView sets the real text
        // and icon once the model is known.
        setupFooter(view, "", R.drawable.selector_next_turn_ok);
        populationHolder = (LinearLayout) view.findViewById(R.id.population_holder_martial);
        perTurnLawHolder = (LinearLayout) view.findViewById(R.id.per_turn_law_holder_martial);
        buttonReasonText = (TextView) view.findViewById(R.id.button_reason);
        animatingImages = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
        provinceDescriptionText = (TextView) view.findViewById(R.id.province_description);
        populationLawText = (TextView) view.findViewById(R.id.population_law);
        perTurnLawText = (TextView) view.findViewById(R.id.per_turn_law);

    }

    @Override
    protected void updateView() {
        // When the model asks for an outpost update, the flag goes into this view's own arguments
        // before closing, and nothing else on screen is filled.
        if (((MartialLawEntity) model).shouldUpdateOutpost()) {
            getArguments().putBoolean("should_update_outpost", true);
            host.closeView();
        } else {
        	provinceDescriptionText.setText(getString(R.string.martial_law_description));
            animatingImages.setImages(R.drawable.event_image_town, R.drawable.event_car_guards);
            animatingImages.startAnimation();
            int goldPopulationLaw = ((MartialLawEntity) model).getPopulationGold();
            int woodPopulationLaw = ((MartialLawEntity) model).getPopulationWood();
            int goldPerTurnLaw = ((MartialLawEntity) model).getPerTurnGold();
            int woodPerTurnLaw = ((MartialLawEntity) model).getPerTurnWood();
            int unitsPerTurnLaw = ((MartialLawEntity) model).getPerTurnUnits();

            // Rows are cleared first so that a repeated update replaces the rows instead of
            // appending to them.
            populationHolder.removeAllViews();
            // Both rows are added whenever either amount is positive, so a zero amount still gets
            // its own row. When both are zero the label is hidden until a later update has an
            // amount again.
            if (goldPopulationLaw > 0 || woodPopulationLaw > 0) {
                populationLawText.setVisibility(View.VISIBLE);
                ActionResources.addResourceRow(getActivity(), populationHolder, 0, goldPopulationLaw);
                ActionResources.addResourceRow(getActivity(), populationHolder, 1, woodPopulationLaw);
            } else {
                populationLawText.setVisibility(View.GONE);
            }

            perTurnLawHolder.removeAllViews();
            // Same rule as the population rows, but over three amounts. If only units is positive,
            // for example 0, 0, 3, all three rows are added, with index 0 for gold, 1 for wood and
            // 2 for units.
            if (goldPerTurnLaw > 0 || woodPerTurnLaw > 0 || unitsPerTurnLaw > 0) {
                perTurnLawText.setVisibility(View.VISIBLE);
                ActionResources.addResourceRow(getActivity(), perTurnLawHolder, 0, goldPerTurnLaw);
                ActionResources.addResourceRow(getActivity(), perTurnLawHolder, 1, woodPerTurnLaw);
                ActionResources.addResourceRow(getActivity(), perTurnLawHolder, 2, unitsPerTurnLaw);
            } else {
                perTurnLawText.setVisibility(View.GONE);
            }
            martialLawActive = ((MartialLawEntity) model).isMartialLawActive();
            // The label and icon match the call onContentViewCreated will make: an active law
            // shows the repeal label with the stop icon, otherwise the impose label with the
            // next-turn icon.
            if (martialLawActive) {
                footerButtonText.setText(getString(R.string.repeal_martial_law));
                footerButton.setImageResource(R.drawable.selector_stop_center);
            } else {
                footerButtonText.setText(getString(R.string.impose_martial_law));
                footerButton.setImageResource(R.drawable.selector_next_turn_ok);
            }
            // Runs after the label and icon are set, so a blocked action ends with a disabled
            // button.
            showBlockReason();
        }
    }

    /**
     * Only the first block reason is shown. A null or empty list re-enables the button and hides
     * the reason text.
     */
    private void showBlockReason() {
        List<Integer> blockReasons = ((MartialLawEntity) model).getBlockReasons();
        if (blockReasons != null && !blockReasons.isEmpty()) {
            footerButton.setEnabled(false);
            buttonReasonText.setVisibility(View.VISIBLE);
            // The first entry is an id that ActionResources turns into the shown text.
            final int reasonId = blockReasons.get(0);
            String reason = ActionResources.getResourceText(getActivity(), reasonId);
            buttonReasonText.setText(reason);
        } else {
            footerButton.setEnabled(true);
            buttonReasonText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCancelClicked() {
        playSound("buttons/win_close.mp3");
        // A null result means closing carries no request back.
        dismissWithResult(null);
    }

    @Override
    protected int getFooterLayoutId() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected void onContentViewCreated(View rootView) {
        // Super runs first. Then the presenter acts on the model's province id, chosen by
        // martialLawActive as held at this moment: true repeals, anything else imposes.
        super.onContentViewCreated(rootView);
        if (martialLawActive) {
        	((GlobalMapPresenter) presenter).repealMartialLaw(((MartialLawEntity) model).getProvinceId());
        } else {
        	((GlobalMapPresenter) presenter).imposeMartialLaw(((MartialLawEntity) model).getProvinceId());
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.martial_law_name);
    }

}

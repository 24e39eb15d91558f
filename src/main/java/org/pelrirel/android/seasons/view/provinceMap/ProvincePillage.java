/*
 * Shows the pillage action for a province. setupViews looks up the layout's views once, and
 * refreshContent fills them from the ProvincePillageEntity held in modelAdapter: one row per
 * pillaged resource with its amount, a loyalty row and a population row, and fixed duration and
 * cooldown texts. If the entity reports the action as done, the screen flags its arguments for an
 * update and closes instead. A blocking reason from the entity disables the button and shows the
 * first reason's text, and bindFooter passes the province and target ids to the
 * ProvinceActionPresenter's pillage call.
 */
package org.pelrirel.android.seasons.view.provinceMap;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.data.model.entity.PillageResource;
import org.pelrirel.data.model.entity.ProvincePillageEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.actions.ProvinceActionPresenter;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.util.ActionResources;
import org.pelrirel.android.seasons.view.BaseView;

public class ProvincePillage extends BaseView {

    /**
     * View references filled by setupViews and read by refreshContent and showButtonReason, so
     * setupViews must have run before either of them or they dereference null.
     */
    private LinearLayout resourcesHolder;
    private CustomAnimatingImages animatingImages;
    private TextView provinceDescription;
    private TextView durationText;
    private TextView cooldownText;
    private TextView buttonReason;
    private LinearLayout populationHolder;

    @Override
    public BasePresenter createPresenter() {
        return createActionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.province_pillage;
    }

    /**
     * bindFooter casts the presenter to ProvinceActionPresenter, and createPresenter returns the
     * object built here, so both must keep producing that type.
     */
    public ProvinceActionPresenter createActionPresenter() {
        return new ProvinceActionPresenter();
    }

    @Override
    protected boolean isTitleVisible() {
        return true;
    }

    @Override
    protected void setupViews(View view) {
        setupHeader(view, getString(R.string.pillage), R.drawable.selector_next_turn_ok);
        durationText = (TextView) view.findViewById(R.id.aid_duration_amount);
        cooldownText = (TextView) view.findViewById(R.id.aid_cooldown_amount);
        setupSupportCanceledLine(view);
        resourcesHolder = (LinearLayout) view.findViewById(R.id.aid_resources_holder);
        populationHolder = (LinearLayout) view.findViewById(R.id.aid_population_holder);
        animatingImages = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
        buttonReason = (TextView) view.findViewById(R.id.button_reason);
        provinceDescription = (TextView) view.findViewById(R.id.province_description);
    }

    /**
     * Makes the layout's first line visible and labels it with the support-canceled text and a
     * fixed amount.
     */
    private void setupSupportCanceledLine(View view) {
        TextView supportCanceled = (TextView) view.findViewById(R.id.very_first_line);
        supportCanceled.setVisibility(View.VISIBLE);
        supportCanceled.setText(getString(R.string.support_canceled));

        TextView supportCanceledAmount = (TextView) view.findViewById(R.id.very_first_line_amount);
        supportCanceledAmount.setVisibility(View.VISIBLE);
        // The amount is the fixed count 6 followed by the localized months label, formatted with
        // the default locale.
        supportCanceledAmount.setText(String.format("6 %s", getString(R.string.months_province)));
    }

    @Override
    protected void refreshContent() {
        // Action already carried out: request an update and close the screen.
        if (((ProvincePillageEntity) modelAdapter).isActionDone()) {
            // getArguments() returns null when the fragment has no arguments, so this needs a
            // bundle to have been set; the flag is written before closeScreen so it is already in
            // the bundle when the screen closes.
            getArguments().putBoolean("should_update", true);
            listener.closeScreen();
        } else {
            animatingImages.setImages(R.drawable.event_image_caravans, R.drawable.event_car_mercenary);
            animatingImages.fadeInSecondImage();
            provinceDescription.setText(getString(R.string.pillage_description));
            // When the resource list is null or empty the holder is neither cleared nor refilled.
            if (((ProvincePillageEntity) modelAdapter).getResources() != null && !((ProvincePillageEntity) modelAdapter).getResources().isEmpty()) {
                // Clearing first means a repeated refresh replaces the rows instead of appending
                // duplicates.
                resourcesHolder.removeAllViews();
                for (PillageResource resource : ((ProvincePillageEntity) modelAdapter).getResources()) {
                    int type = resource.getType();
                    // The resource type selects both the icon and the name string, so a list of
                    // two resources yields two rows in list order.
                    int resId = ActionResources.getResourceIconId(type);
                    int resNameRes = ActionResources.getResourceNameId(type);
                    int amount = resource.getAmount();
                    String resName = getString(resNameRes);
                    ActionResources.addResourceRow(getContext(), resourcesHolder, resId, resName, 0, amount, 1);
                }
            }
            int loy = ((ProvincePillageEntity) modelAdapter).getLoyalty();
            int pop = ((ProvincePillageEntity) modelAdapter).getPopulation();
            // Population rows are always rebuilt: cleared, then the loyalty row, then the
            // population row.
            populationHolder.removeAllViews();
            ActionResources.addPopulationRow(getContext(), populationHolder, 0, loy);
            ActionResources.addPopulationRow(getContext(), populationHolder, 1, pop);
            durationText.setText(getString(R.string.instant));
            cooldownText.setText(String.format("12 %s", getString(R.string.months_province)));
            showButtonReason();
        }
    }

    /**
     * Only the first reason in the list is displayed; with a null or empty list nothing changes,
     * so the button keeps whatever enabled state it already had.
     */
    private void showButtonReason() {

        List<Integer> buttonReasons = ((ProvincePillageEntity) modelAdapter).getButtonReasons();
        if (buttonReasons != null && !buttonReasons.isEmpty()) {
            button.setEnabled(false);
            buttonReason.setVisibility(View.VISIBLE);
            int reason = buttonReasons.get(0);
            String details = ActionResources.getButtonReasonText(getContext(), reason);
            buttonReason.setText(details);
        }
    }

    @Override
    protected int getFooterLayoutId() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected void bindFooter(View view) {
        // After the base binding this calls pillage at once; intValue unboxes both Integer ids, so
        // a null id throws NullPointerException.
        super.bindFooter(view);
        ((ProvinceActionPresenter) this.presenter).pillage(((ProvincePillageEntity) this.modelAdapter).getProvinceId().intValue(), ((ProvincePillageEntity) this.modelAdapter).getTargetId().intValue());
    }

    @Override
    protected String getTitle() {
        return getString(R.string.pillage);
    }

    @Override
    protected void onCloseClicked() {
        // Plays the close sound before dismissing without a result bundle.
        playSound("buttons/win_close.mp3");
        dismiss((Bundle) null);
    }
}

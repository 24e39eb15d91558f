/*
 * Shows the show-mercy action for a province and is built like the pillage screen. setupViews
 * looks up the views, and refreshContent fills them from the ProvinceShowMercyEntity in
 * modelAdapter with an order row, a favor row, an instant duration and a once-per-camp cooldown
 * text. If the entity reports the action as done, the arguments are flagged for an update and the
 * screen closes instead. Blocking reasons disable the button and show the first one, and
 * bindFooter passes the province and target ids to ProvinceActionPresenter.showMercy.
 */
package org.pelrirel.android.seasons.view.provinceMap;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.data.model.entity.ProvinceShowMercyEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.actions.ProvinceActionPresenter;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.util.ActionResources;
import org.pelrirel.android.seasons.view.BaseView;

public class ProvinceShowMercy extends BaseView {

    private CustomAnimatingImages animatingImages;
    private TextView provinceDescription;
    private TextView durationText;
    private TextView cooldownText;
    private LinearLayout populationHolder;
    private TextView buttonReason;

    @Override
    public BasePresenter createPresenter() {
        return createActionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.province_show_mercy;
    }

    public ProvinceActionPresenter createActionPresenter() {
        return new ProvinceActionPresenter();
    }

    @Override
    protected boolean isTitleVisible() {
        return true;
    }

    /**
     * Unlike the pillage screen, no resource holder or support-canceled line is set up, so this
     * screen lists population rows only.
     */
    @Override
    protected void setupViews(View view) {
        setupHeader(view, getString(R.string.show_mercy), R.drawable.selector_next_turn_ok);
        durationText = (TextView) view.findViewById(R.id.aid_duration_amount);
        cooldownText = (TextView) view.findViewById(R.id.aid_cooldown_amount);
        populationHolder = (LinearLayout) view.findViewById(R.id.aid_population_holder);
        animatingImages = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
        buttonReason = (TextView) view.findViewById(R.id.button_reason);
        provinceDescription = (TextView) view.findViewById(R.id.province_description);
    }

    /**
     * Only the first reason is shown; a null or empty list leaves the button and the reason text
     * unchanged.
     */
    private void showButtonReason() {

        List<Integer> buttonReasons = ((ProvinceShowMercyEntity) modelAdapter).getButtonReasons();
        if (buttonReasons != null && !buttonReasons.isEmpty()) {
            button.setEnabled(false);
            buttonReason.setVisibility(View.VISIBLE);
            int reason = buttonReasons.get(0);
            String details = ActionResources.getButtonReasonText(getContext(), reason);
            buttonReason.setText(details);
        }
    }

    @Override
    protected void refreshContent() {
        // Action already carried out: request an update and close the screen.
        if (((ProvinceShowMercyEntity) modelAdapter).isActionDone()) {
            // This needs the fragment to have an arguments bundle, since getArguments() returns
            // null otherwise; the flag is set before the screen closes.
            getArguments().putBoolean("should_update", true);
            listener.closeScreen();
        } else {
            provinceDescription.setText(getString(R.string.show_mercy_description));
            // Order and favor are read once here and feed the two population rows below.
            int order = ((ProvinceShowMercyEntity) modelAdapter).getOrder();
            int favor = ((ProvinceShowMercyEntity) modelAdapter).getFavor();
            animatingImages.setImages(R.drawable.event_image_defeat, R.drawable.event_car_mercenary);
            animatingImages.fadeInSecondImage();
            // Cleared first so that repeated refreshes replace the two rows instead of stacking
            // them.
            populationHolder.removeAllViews();

            // The row kinds 4 and 3 are passed as given; the order row is added first, then the
            // favor row.
            ActionResources.addPopulationRow(getContext(), populationHolder, 4, order);
            ActionResources.addPopulationRow(getContext(), populationHolder, 3, favor);
            durationText.setText(getString(R.string.instant));
            cooldownText.setText(getString(R.string.once_per_camp_dest));
            showButtonReason();
        }
    }

    @Override
    protected int getFooterLayoutId() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected void bindFooter(View view) {
        // After the base binding this calls showMercy at once; both Integer ids are unboxed with
        // intValue, so a null id throws NullPointerException.
        super.bindFooter(view);
        ((ProvinceActionPresenter) this.presenter).showMercy(((ProvinceShowMercyEntity) this.modelAdapter).getProvinceId().intValue(), ((ProvinceShowMercyEntity) this.modelAdapter).getTargetId().intValue());
    }

    @Override
    protected String getTitle() {
        return getString(R.string.show_mercy);
    }

    @Override
    protected void onCloseClicked() {
        // Plays the close sound, then dismisses without a result bundle.
        playSound("buttons/win_close.mp3");
        dismiss((Bundle) null);
    }
}

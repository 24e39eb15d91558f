/*
 * Sets up a cancelable panel for the propaganda action that uses ProvinceActionPresenter, like
 * ProvinceVillage. initViews adds a footer button with the propagate label and looks up the
 * duration, cooldown, population, animation, reason, description and requirements widgets. Back
 * plays the close sound and closes the panel without a result bundle.
 */
package org.pelrirel.android.seasons.view.provinceMap;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.ProvinceActionPresenter;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.view.BaseView;

public class VillagePropaganda extends BaseView {
    private CustomAnimatingImages animatingImages;

    private LinearLayout populationHolder;
    private TextView aidDurationAmount;
    private TextView aidCooldownAmount;

    private TextView provinceDescription;
    private BuildRequirementsListView requirementsList;

    private TextView buttonReason;

    @Override
    public BasePresenter createPresenter() {
        // Returns a new ProvinceActionPresenter, the same presenter type that ProvinceVillage
        // creates.
        return createVillagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.village_propaganda;
    }

    public ProvinceActionPresenter createVillagePresenter() {
        return new ProvinceActionPresenter();
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected void initViews(View v) {
        // The footer button is added before the widget lookups and uses selector_next_turn_ok as
        // its background selector.
        addFooterButton(v, getString(R.string.button_propagate), R.drawable.selector_next_turn_ok);

        aidDurationAmount = (TextView) v.findViewById(R.id.aid_duration_amount);
        aidCooldownAmount = (TextView) v.findViewById(R.id.aid_cooldown_amount);

        populationHolder = (LinearLayout) v.findViewById(R.id.aid_population_holder);

        animatingImages = (CustomAnimatingImages) v.findViewById(R.id.animating_image_holder);

        buttonReason = (TextView) v.findViewById(R.id.button_reason);

        provinceDescription = (TextView) v.findViewById(R.id.province_description);
        requirementsList = (BuildRequirementsListView) v.findViewById(R.id.requirements_list);
    }

    @Override
    protected void updateView() {

    }

    @Override
    protected int getFooterLayoutId() {
        // Supplies the footer layout that holds the button added in initViews.
        return R.layout.default_footer_layout;
    }

    @Override
    protected void onViewCreated(View v) {
        super.onViewCreated(v);
    }

   @Override
    protected String getTitle() {
        return getString(R.string.propaganda);
    }

    @Override
    protected void onBack() {
        // A null bundle closes the panel without passing any data back to the view underneath.
        playSound("buttons/win_close.mp3");
        closeView((Bundle) null);
    }
}

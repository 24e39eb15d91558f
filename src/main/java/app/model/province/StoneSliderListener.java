/*
 * Passes stone slider changes to updateSliderIncome with the stone slider, the sum of the lumber
 * and iron sliders, and the stone income view and rate.
 */
package app.model.province;

import org.pelrirel.android.v6.custom.view.CustomSlider;

public final class StoneSliderListener implements CustomSlider.OnSliderValueChangedListener {

    public final CurrentResourcesFragment fragment;

    public StoneSliderListener(CurrentResourcesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChanged(int value) {
        // Does nothing until updateContent has set dataLoaded.
        if (fragment.dataLoaded) {
            int sliderSum = fragment.lumberSlider.getValue();
            sliderSum += fragment.ironMineSlider.getValue();
            fragment.updateSliderIncome(fragment.stoneQuerySlider, sliderSum, fragment.stoneIncome, fragment
                    .stoneRate);
        }
    }
}

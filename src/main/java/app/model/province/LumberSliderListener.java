/*
 * Passes lumber slider changes to updateSliderIncome with the lumber slider, the sum of the stone
 * and iron sliders, and the wood income view and rate.
 */
package app.model.province;

import org.pelrirel.android.v6.custom.view.CustomSlider;

public final class LumberSliderListener implements CustomSlider.OnSliderValueChangedListener {

    public final CurrentResourcesFragment fragment;

    public LumberSliderListener(CurrentResourcesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChanged(int value) {
        // Does nothing until updateContent has set dataLoaded.
        if (fragment.dataLoaded) {
            int sliderSum = fragment.stoneQuerySlider.getValue();
            sliderSum += fragment.ironMineSlider.getValue();
            fragment.updateSliderIncome(fragment.lumberSlider, sliderSum, fragment.woodIncome, fragment
                    .woodRate);
        }
    }
}

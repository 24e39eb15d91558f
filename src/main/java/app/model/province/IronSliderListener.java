/*
 * Passes iron slider changes to updateSliderIncome with the iron slider, the sum of the stone and
 * lumber sliders, and the iron income view and rate.
 */
package app.model.province;

import org.pelrirel.android.v6.custom.view.CustomSlider;

public final class IronSliderListener implements CustomSlider.OnSliderValueChangedListener {

    public final CurrentResourcesFragment fragment;

    public IronSliderListener(CurrentResourcesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChanged(int value) {
        // Does nothing until updateContent has set dataLoaded.
        if (fragment.dataLoaded) {
            int sliderSum = fragment.stoneQuerySlider.getValue();
            sliderSum += fragment.lumberSlider.getValue();
            fragment.updateSliderIncome(fragment.ironMineSlider, sliderSum, fragment.ironIncome, fragment
                    .ironRate);
        }
    }
}

/*
 * Slider listener that copies each new stone slider value into the tax change fragment's stoneTax
 * field, which onClick later submits.
 */
package app.alliance.tax;

import org.pelrirel.android.v6.custom.view.CustomSlider;

public final class StoneTaxListener implements CustomSlider.OnSliderValueChangedListener {
    public final AllianceTaxChangeFragment tabFragment;
    
    public StoneTaxListener(AllianceTaxChangeFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public final void onValueChanged(int value) {
        tabFragment.stoneTax = value;
    }
}

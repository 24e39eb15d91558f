/*
 * Slider listener that copies each new gold slider value into the tax change fragment's goldTax
 * field, which onClick later submits.
 */
package app.alliance.tax;

import org.pelrirel.android.v6.custom.view.CustomSlider;

public final class GoldTaxListener implements CustomSlider.OnSliderValueChangedListener {
    public final AllianceTaxChangeFragment tabFragment;
    
    public GoldTaxListener(AllianceTaxChangeFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public final void onValueChanged(int value) {
        tabFragment.goldTax = value;
    }
}

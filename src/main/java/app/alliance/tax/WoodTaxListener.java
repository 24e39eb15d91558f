/*
 * Slider listener that copies each new wood slider value into the tax change fragment's woodTax
 * field, which onClick later submits.
 */
package app.alliance.tax;

import org.pelrirel.android.v6.custom.view.CustomSlider;

public final class WoodTaxListener implements CustomSlider.OnSliderValueChangedListener {
    public final AllianceTaxChangeFragment tabFragment;
    
    public WoodTaxListener(AllianceTaxChangeFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public final void onValueChanged(int value) {
        tabFragment.woodTax = value;
    }
}

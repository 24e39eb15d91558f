/*
 * Slider listener that copies each new iron slider value into the tax change fragment's ironTax
 * field, which onClick later submits.
 */
package app.alliance.tax;

import org.pelrirel.android.v6.custom.view.CustomSlider;

public final class IronTaxListener implements CustomSlider.OnSliderValueChangedListener {
    public final AllianceTaxChangeFragment tabFragment;
    
    public IronTaxListener(AllianceTaxChangeFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public final void onValueChanged(int value) {
        tabFragment.ironTax = value;
    }
}

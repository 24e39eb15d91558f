/*
 * Reacts to changes of the wood slider: unless the fragment has paused updates, it has
 * adjustSliders cap wood so the donation total stays within the limit.
 */
package alliancetreasury;

import org.pelrirel.android.v6.custom.view.LongCustomSlider;

public final class WoodSliderListener implements LongCustomSlider.OnSliderValueChangedListener {
    
    public final DonateTabFragment fragment;

    public WoodSliderListener(DonateTabFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onValueChanged() {
        if (fragment.updatesEnabled) {
            DonateTabFragment.adjustSliders(fragment, DonateTabFragment.WOOD_SLIDER);
        }
    }
}

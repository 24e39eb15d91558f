/*
 * Reacts to changes of the stone slider: unless the fragment has paused updates, it has
 * adjustSliders cap stone so the donation total stays within the limit.
 */
package alliancetreasury;

import org.pelrirel.android.v6.custom.view.LongCustomSlider;

public final class StoneSliderListener implements LongCustomSlider.OnSliderValueChangedListener {
    
    public final DonateTabFragment fragment;

    public StoneSliderListener(DonateTabFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onValueChanged() {
        if (fragment.updatesEnabled) {
            DonateTabFragment.adjustSliders(fragment, DonateTabFragment.STONE_SLIDER);
        }
    }
}

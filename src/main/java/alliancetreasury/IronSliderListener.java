/*
 * Reacts to changes of the iron slider: unless the fragment has paused updates, it has
 * adjustSliders cap iron so the donation total stays within the limit.
 */
package alliancetreasury;

import org.pelrirel.android.v6.custom.view.LongCustomSlider;

public final class IronSliderListener implements LongCustomSlider.OnSliderValueChangedListener {
    
    public final DonateTabFragment fragment;

    public IronSliderListener(DonateTabFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onValueChanged() {
        if (fragment.updatesEnabled) {
            DonateTabFragment.adjustSliders(fragment, DonateTabFragment.IRON_SLIDER);
        }
    }
}

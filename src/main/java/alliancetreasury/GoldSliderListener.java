/*
 * Reacts to changes of the gold slider: unless the fragment has paused updates, it has
 * adjustSliders cap gold so the donation total stays within the limit.
 */
package alliancetreasury;

import org.pelrirel.android.v6.custom.view.LongCustomSlider;

public final class GoldSliderListener implements LongCustomSlider.OnSliderValueChangedListener {
    
    public final DonateTabFragment fragment;

    public GoldSliderListener(DonateTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChanged() {
        if (fragment.updatesEnabled) {
            DonateTabFragment.adjustSliders(fragment, DonateTabFragment.GOLD_SLIDER);
        }
    }
}

/*
 * Tap callback for a tutorial arrow that sets the stored slider to its actual maximum value, so
 * one tap fills the slider.
 */
package app.tutorial2;

import app.tutorial.TutorialArrowDialog;
import org.pelrirel.android.v6.custom.view.CustomSlider;

public final class SliderMaxCallback implements TutorialArrowDialog.TapCallback {
    public final CustomSlider slider;

    public SliderMaxCallback(CustomSlider slider) {
        this.slider = slider;
    }

    @Override
    public final void onTap() {
        CustomSlider customSlider = this.slider;
        customSlider.setValue(customSlider.getActualMaxValue());
    }
}

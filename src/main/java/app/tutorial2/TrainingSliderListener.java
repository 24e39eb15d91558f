/*
 * Passes each value change of a recruit slider, with the slider's index, the fragment and the
 * training step, to TrainingTutorialHandler.checkSliderValue, so the check runs on every change
 * and not only on a layout pass or a scroll.
 */
package app.tutorial2;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.TrainingTutorialStep;
import app.barracks3.BarracksRecruitUnitFragment;

public final class TrainingSliderListener implements CustomSlider.OnSliderValueChangedListener {

	public final TrainingTutorialHandler handler;
	public final int index;
	public final BarracksRecruitUnitFragment fragment;
	public final TrainingTutorialStep step;

	public TrainingSliderListener(TrainingTutorialHandler handler, int index, BarracksRecruitUnitFragment fragment,
			TrainingTutorialStep step) {
		this.handler = handler;
		this.index = index;
		this.fragment = fragment;
		this.step = step;
	}

	@Override
	public void onValueChanged(int value) {
		TrainingTutorialHandler.checkSliderValue(handler, value, index, fragment, step);
	}
}

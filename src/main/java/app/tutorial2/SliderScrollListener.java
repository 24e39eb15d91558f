/*
 * Checks the training tutorial's slider again each time its scroll container moves, passing the
 * slider's current value, its index and the step to TrainingTutorialHandler.checkSliderValue.
 */
package app.tutorial2;

import android.view.View;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.TrainingTutorialStep;
import app.barracks3.BarracksRecruitUnitFragment;

public final class SliderScrollListener implements CustomScrollView.ScrollListener {

	public final TrainingTutorialHandler handler;
	/**
	 * Fragment and slider are held weakly so this listener keeps neither alive; a scroll after
	 * either has been collected does nothing.
	 */
	public final WeakReference<BarracksRecruitUnitFragment> fragmentRef;
	public final WeakReference<CustomSlider> sliderRef;
	public final int index;
	public final TrainingTutorialStep step;

	public SliderScrollListener(TrainingTutorialHandler handler,
			WeakReference<BarracksRecruitUnitFragment> fragmentRef,
			WeakReference<CustomSlider> sliderRef, int index, TrainingTutorialStep step) {
		this.handler = handler;
		this.fragmentRef = fragmentRef;
		this.sliderRef = sliderRef;
		this.index = index;
		this.step = step;
	}

	@Override
	public void onScrolled(View v) {
		BarracksRecruitUnitFragment fragment = fragmentRef.get();
		if (sliderRef.get() != null && fragment != null) {
			int value = sliderRef.get().getValue();
			TrainingTutorialHandler.checkSliderValue(handler, value, index, fragment, step);
		}
	}
}

/*
 * Connects keyboard show and hide events from KeyboardWorkaround to the training tutorial. Both
 * events call TrainingTutorialHandler.listenForLayout with the same handler, weak references,
 * slider index and step. Holding the fragment and slider weakly lets them be collected while this
 * callback is still registered.
 */
package app.tutorial2;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.TrainingTutorialStep;
import app.barracks3.BarracksRecruitUnitFragment;
import keyboard.KeyboardWorkaround;

public final class TrainingCallbackListener implements KeyboardWorkaround.Listener {

	public final TrainingTutorialHandler handler;
	public final WeakReference<BarracksRecruitUnitFragment> fragmentRef;
	public final WeakReference<CustomSlider> sliderRef;
	public final int index;
	public final TrainingTutorialStep step;

	public TrainingCallbackListener(TrainingTutorialHandler handler,
			WeakReference<BarracksRecruitUnitFragment> fragmentRef,
			WeakReference<CustomSlider> sliderRef, int index, TrainingTutorialStep step) {
		this.handler = handler;
		this.fragmentRef = fragmentRef;
		this.sliderRef = sliderRef;
		this.index = index;
		this.step = step;
	}

	@Override
	public void onKeyboardShown() {
		TrainingTutorialHandler.listenForLayout(handler, fragmentRef, sliderRef, index, step);
	}

	@Override
	public void onKeyboardHidden() {
		TrainingTutorialHandler.listenForLayout(handler, fragmentRef, sliderRef, index, step);
	}
}

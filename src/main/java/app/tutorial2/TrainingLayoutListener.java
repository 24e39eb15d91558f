/*
 * Runs once on the next global layout of the recruit screen. If both the slider and the fragment
 * still exist, it passes the slider's value to TrainingTutorialHandler.checkSliderValue and then
 * removes itself. It keeps the GlobalLayoutObserver it was registered through so it can
 * unregister.
 */
package app.tutorial2;

import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.TrainingTutorialStep;
import app.barracks3.BarracksRecruitUnitFragment;
import view.GlobalLayoutObserver;

public final class TrainingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final TrainingTutorialHandler handler;
	public final WeakReference<CustomSlider> sliderRef;
	public final WeakReference<BarracksRecruitUnitFragment> fragmentRef;
	public final int index;
	public final TrainingTutorialStep step;
	public final GlobalLayoutObserver observer;

	public TrainingLayoutListener(TrainingTutorialHandler handler,
			WeakReference<CustomSlider> sliderRef,
			WeakReference<BarracksRecruitUnitFragment> fragmentRef, int index,
			TrainingTutorialStep step,
			GlobalLayoutObserver observer) {
		this.handler = handler;
		this.sliderRef = sliderRef;
		this.fragmentRef = fragmentRef;
		this.index = index;
		this.step = step;
		this.observer = observer;
	}

	@Override
	public void onGlobalLayout() {
		if (sliderRef.get() != null && fragmentRef.get() != null) {
			int value = sliderRef.get().getValue();
			TrainingTutorialHandler.checkSliderValue(handler, value, index, fragmentRef.get(), step);
			// the stored observer may have died, so remove through a fresh one
			GlobalLayoutObserver observer1 = observer;
			if (!observer.observer.isAlive()) {
				// fragmentRef.get() was non-null at the check above, and the tree observer of its
				// root layout replaces the dead one.
				observer1 =  new GlobalLayoutObserver(fragmentRef.get().getRootLayout().getViewTreeObserver());
			}
			observer1.removeListener(this);
		} else {
			// With the fragment or slider gone there is no view to get a fresh observer from, so
			// removal is tried only through a still-live stored observer.
			if (observer.observer.isAlive()) {
				observer.removeListener(this);
			}
		}
	}
}

/*
 * Ends the hire tutorial step when its view is clicked. It marks the handler completed, clears its
 * arrows and the tutorial listeners on the three resource sliders, and then unregisters the
 * handler's global layout listener.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;
import android.view.ViewTreeObserver;

import org.pelrirel.android.seasons.R;
import app.model.province.CurrentResourcesFragment;

public final class HireClickListener implements View.OnClickListener {

	public final HireTutorialHandler handler;
	public final CurrentResourcesFragment fragment;

	public HireClickListener(HireTutorialHandler handler, CurrentResourcesFragment fragment) {
		this.handler = handler;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		handler.completed = true;
		handler.dismissArrows();
		View view = fragment.getView();
		TutorialStepController.clearSliderListeners(R.id.lumberMillSlider, view);
		TutorialStepController.clearSliderListeners(R.id.ironMineSlider, view);
		TutorialStepController.clearSliderListeners(R.id.stoneQuerySlider, view);
		// The tree observer is fetched from the fragment's view again. A null observer throws a
		// NullPointerException with a message instead of failing inside the removal.
		final ViewTreeObserver observer =
				fragment.getView().getViewTreeObserver();
		if (observer == null) {
			throw new NullPointerException("A not null instance of ViewTreeObserver required");
		}
		observer.removeOnGlobalLayoutListener(handler.layoutListener);
	}
}

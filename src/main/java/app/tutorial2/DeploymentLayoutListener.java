/*
 * Runs once on a layout pass of the deployment screen and then unregisters itself. It reads
 * DeploymentStepHandler's shared state (dismissed, arrowActive, sliderDeployed, arrowTarget) and
 * the screen's selected type and mode to choose an arrow: the move button or slider arrow, or the
 * unit-row arrow drawn again. Because the screen is held through a WeakReference, a layout pass
 * after the screen is collected only removes the listener.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;
import arrows.ArrowInfo;
import commandcenter.deployment.DeploymentView;
import view.GlobalLayoutObserver;

public final class DeploymentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final DeploymentStepHandler handler;
	public final WeakReference<DeploymentView> viewRef;
	public final BuildTutorialStep step;
	public final GlobalLayoutObserver observer;

	public DeploymentLayoutListener(DeploymentStepHandler handler, WeakReference<DeploymentView> viewRef,
			BuildTutorialStep step,
			GlobalLayoutObserver observer) {
		this.handler = handler;
		this.viewRef = viewRef;
		this.step = step;
		this.observer = observer;
	}

	@Override
	public void onGlobalLayout() {
		DeploymentView deploymentFragment = viewRef.get();

		if (deploymentFragment != null) {
			// After the reward is shown no arrows may come back, and the listener is still
			// removed.
			if (!handler.dismissed && deploymentFragment.selectedType != null) {
				// There are two cases. With type "s1" (case ignored), mode 1 and no row arrow
				// active, the handler adopts this screen and points at the move button if the
				// slider was already used, or at the slider otherwise. With the row arrow active
				// in mode 1, that arrow is drawn again at arrowTarget.
				if (deploymentFragment.selectedType.equalsIgnoreCase("s1")
						&& deploymentFragment.selectedMode == 1 && !handler.arrowActive) {
					handler.dismissArrows();
					handler.deploymentFragment = deploymentFragment;
					handler.arrowActive = false;
					if (handler.sliderDeployed) {
						handler.showMoveButton(deploymentFragment.getView());
					} else {
						View view = deploymentFragment.getView();
						if (view != null) {
							final ArrowInfo arrowInfo = TutorialStepController.createSliderArrow(view,
									(CustomSlider) view.findViewById(
											R.id.deployment_slider));
							handler.showArrow(arrowInfo, 2, handler.deploymentFragment, handler.tutorialStep);
						}
					}
				} else if (handler.arrowActive && (deploymentFragment.selectedMode == 1)) {
					handler.dismissArrows();
					handler.arrowActive = true;
					handler.showArrow(handler.arrowTarget, 1, deploymentFragment, step);
				}
			}

			// the stored observer may have died, so remove through a fresh one
			GlobalLayoutObserver observer1 = observer;
			if (!observer.observer.isAlive()) {
				// viewRef.get() was non-null at the check above, and here it supplies the current
				// view tree's observer.
				observer1 = new GlobalLayoutObserver(viewRef.get().getView().getViewTreeObserver());
			}
			observer1.removeListener(this);
		} else {
			// With the screen gone there is no view to get a fresh observer from, so removal is
			// tried only through a still-live stored observer.
			if (observer.observer.isAlive()) {
				observer.removeListener(this);
			}
		}
	}
}

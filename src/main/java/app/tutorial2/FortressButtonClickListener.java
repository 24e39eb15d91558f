/*
 * Click listener that a DeploymentStepHandler builds for a deployment view. It reads the handler's
 * moveButton when clicked, not when constructed, and takes the balloon text from the step's
 * balloon map.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;

import commandcenter.deployment.DeploymentView;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;

/**
 * Hides the move button, then shows the step's "fortress" balloon.
 */
public final class FortressButtonClickListener implements View.OnClickListener {
	public final BuildTutorialStep step;
	public final DeploymentView fragment;
	public final DeploymentStepHandler owner;

	public FortressButtonClickListener(final DeploymentStepHandler javaController,
									   final BuildTutorialStep data,
									   final DeploymentView deployFragment) {
		this.owner = javaController;
		this.step = data;
		this.fragment = deployFragment;
	}

	@Override
	public final void onClick(final View view) {
		TutorialStepController.setAnimatedVisibility(owner.moveButton, View.GONE);
		// A missing "fortress" balloon gives null.
		String fortress = step.getBalloons().get("fortress");
		// The handler receives whatever string the map holds, null included, together with the
		// deployment view this listener was built with.
		owner.showBalloon(fortress, fragment);
	}
}

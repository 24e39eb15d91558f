/*
 * Click handler for the build screen's Qmark button: it shows the step's balloon, chosen by the
 * handler's step key, and then hides that button.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;

import app.build.BuildScreenBaseView;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;

public final class ConfirmTutorialClickListener implements View.OnClickListener {

	public final BuildingTutorialHandler tutorialHandler;
	public final VillageBuildingTutorialStep step;
	public final BuildScreenBaseView screenBase;

	public ConfirmTutorialClickListener(BuildingTutorialHandler tutorialHandler,
	                                    VillageBuildingTutorialStep step, BuildScreenBaseView screenBase) {
		this.tutorialHandler = tutorialHandler;
		this.step = step;
		this.screenBase = screenBase;
	}

	@Override
	public final void onClick(View v) {
		BuildingTutorialHandler buildView = tutorialHandler;
		// The balloon is looked up by getStepKey, so BuildingsTutorialHandler gets its "buildings"
		// text, while the base handler's key is null.
		String message = step.getBalloons().get(buildView.getStepKey());
		BuildScreenBaseView fragment = screenBase;
		buildView.showBalloon(message, fragment);
		// The button is hidden only after the balloon is shown, so one tap shows the balloon once.
		TutorialStepController.setAnimatedVisibility(TutorialStepController.getQmarkButton(fragment), View.GONE);
	}
}

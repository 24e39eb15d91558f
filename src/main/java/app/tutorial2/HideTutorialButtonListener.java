/*
 * Click handler that ends a build step's guidance: it removes the arrows, marks the step ready
 * and, if the Qmark button was bound, unbinds and hides that button.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;
import android.widget.ImageButton;

import app.build.BuildScreenBaseView;

public final class HideTutorialButtonListener implements View.OnClickListener {
	public final BuildingTutorialHandler tutorialHandler;
	public final BuildScreenBaseView screenBase;

	public HideTutorialButtonListener(BuildingTutorialHandler tutorialHandler,
	                                  BuildScreenBaseView screenBase) {
		this.tutorialHandler = tutorialHandler;
		this.screenBase = screenBase;
	}

	@Override
	public final void onClick(View v) {
		BuildingTutorialHandler buildView = tutorialHandler;
		buildView.dismissArrows();
		// Once stepReady is set, BaseTutorialHandler.buildHighlights returns no list arrows and
		// QueueScrollListener stops redrawing them.
		buildView.stepReady = true;
		if (buildView.buttonBound) {
			ImageButton imgQ = TutorialStepController.getQmarkButton(screenBase);
			imgQ.setOnClickListener(null);
			TutorialStepController.setAnimatedVisibility(imgQ, View.GONE);
		}
	}
}

/*
 * Build-step handler that sets up the list only on build category 4 and, because usesBuildQueue is
 * false, does not highlight a finished building from showStepDialog.
 */
package app.tutorial2;

import app.build.BuildScreenBaseView;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;

public final class BuildQueueTutorialHandler extends BaseTutorialHandler {
	@Override
	public final boolean usesBuildQueue() {
		return false;
	}

	@Override
	public final void setupListView(VillageBuildingTutorialStep step, BuildScreenBaseView view) {
		BuildTutorialStep buildTutorialStep = (BuildTutorialStep) step;
		if (4 == view.getBuildCategory()) {
			super.setupListView(buildTutorialStep, view);
		}
	}
}

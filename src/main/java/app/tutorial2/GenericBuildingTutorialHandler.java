/*
 * Build-screen tutorial handler for research steps on the military university screen. Arrows point
 * at the step's research ids, the step counts as done once stepReady is set, and it has no step
 * key. showStep runs the base behaviour for every view but sets up the item list only for a
 * MilitaryUniversityFragment.
 */
package app.tutorial2;

import arrows.ArrowInfo;
import app.build.BuildScreenBaseView;
import app.build.MilitaryUniversityFragment;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.ResearchTutorialStep;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class GenericBuildingTutorialHandler extends BuildingTutorialHandler<ResearchTutorialStep> {
	@Override
	public final ArrowInfo[] buildHighlights(ResearchTutorialStep step, BuildScreenBaseView screen) {
		return findItemViews(step.getResearchIds(), screen);
	}

	@Override
	public final boolean isStepDone(ResearchTutorialStep step) {
		return stepReady;
	}

	@Override
	public final String getStepKey() {
		// Null here, whereas UniversityTutorialHandler returns university.
		return null;
	}

	@Override
	public final void showStep(ResearchTutorialStep tutorialData, AbstractView tutorialView) {
		ResearchTutorialStep step = tutorialData;
		super.showStep(step, tutorialView);
		if (tutorialView instanceof MilitaryUniversityFragment) {
			setupListView(step, (MilitaryUniversityFragment) tutorialView);
		}
	}
}

/*
 * Build-screen tutorial handler for research steps on the university screen, keyed university. Its
 * showStep sets up the item list, binds the question-mark button once and scrolls the list.
 * execute, on the village view, only highlights the step.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;
import android.widget.ImageButton;

import arrows.ArrowInfo;
import app.build.BuildScreenBaseView;
import app.build.UniversityFragment;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.ResearchTutorialStep;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import app.village2.VillageView;

public final class UniversityTutorialHandler extends BuildingTutorialHandler<ResearchTutorialStep> {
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
		return "university";
	}

	@Override
	public final void showStep(ResearchTutorialStep tutorialData, AbstractView tutorialView) {
		ResearchTutorialStep step = tutorialData;
		super.showStep(step, tutorialView);
		if (tutorialView instanceof UniversityFragment) {
			// The fragment is used through its base build-screen type for setupListView and for
			// the question-mark button lookup.
			BuildScreenBaseView disabledView = (UniversityFragment) tutorialView;
			setupListView(step, disabledView);
			// Nothing in this class resets buttonBound, so the click listener is set and the
			// button made visible only on the first showStep for a university screen.
			if (!buttonBound) {
				ImageButton button = TutorialStepController.getQmarkButton(disabledView);
				button.setOnClickListener(new ConfirmTutorialClickListener(this, step, disabledView));
				TutorialStepController.setAnimatedVisibility(button, View.VISIBLE);
				buttonBound = true;
			}
			// Scrolls the items list to index 2 every time the step is shown.
			disabledView.itemsListView.setSelection(2);
		}
	}

	@Override
	public final void execute(ResearchTutorialStep tutorialData, VillageView tutorialView) {
		highlightStep(tutorialData, tutorialView);
	}
}

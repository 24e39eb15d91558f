/*
 * Handles the buildings step. It remembers the last build screen so disable can refresh it, sets
 * up category 3 lists with a Qmark button that is bound only once, and on the village screen shows
 * the reward once the build is finished. Because usesBuildQueue is true, a finished build is still
 * highlighted on the village map.
 */
package app.tutorial2;

import android.view.View;
import android.widget.ImageButton;

import app.build.BuildScreenBaseView;
import app.village2.VillageView;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class BuildingsTutorialHandler extends BaseTutorialHandler {

	/**
	 * Static and volatile, so every instance shares one value and all threads see updates; while
	 * it is false, showReward shows the step instead.
	 */
	public static volatile boolean flagShown = false;
	public BuildScreenBaseView queueView;

	@Override
	public final boolean usesBuildQueue() {
		return true;
	}

	@Override
	public final void highlightBuildings(VillageView villageScreen, Integer[] arrows, VillageBuildingTutorialStep step) {
		BuildTutorialStep buildTutorialStep = (BuildTutorialStep) step;
		int buildingId = buildTutorialStep.getBuildingId();
		// Example: for building 12 with arrows[0] also 12, the first entry becomes 0 before the
		// map is marked; other ids pass through unchanged. The caller's array is changed in place.
		if (12 == buildingId) {
			int arrow = arrows[0];
			if (12 == arrow) {
				arrows[0] = 0;
			}
		}
		super.highlightBuildings(villageScreen, arrows, buildTutorialStep);
	}

	@Override
	public final void setupListView(VillageBuildingTutorialStep step, BuildScreenBaseView view) {
		BuildTutorialStep buildTutorialStep = (BuildTutorialStep) step;
		// Stored for every category, even when the list is not set up, so disable refreshes the
		// most recent screen.
		queueView = view;
		if (3 == view.getBuildCategory()) {
			super.setupListView(buildTutorialStep, view);
			// NOTE performed only once!
			if (!buttonBound) {
				ImageButton imgQ = getQmarkButton(view);
				ConfirmTutorialClickListener confirmTutorialClickListener = new ConfirmTutorialClickListener(this, buildTutorialStep, view);
				imgQ.setOnClickListener(confirmTutorialClickListener);
				setAnimatedVisibility(imgQ, View.VISIBLE);
				// HideTutorialButtonListener reads this flag to decide whether the button must be
				// unbound and hidden.
				buttonBound = true;
			}
		}
		// Runs for every category, so the list scrolls to position 5 even when the category is not
		// 3.
		view.itemsListView.setSelection(5);
	}

	@Override
	public final void disable() {
		super.disable();
		// queueView is set only in setupListView, so disabling before that call throws
		// NullPointerException.
		queueView.refresh();
	}

	@Override
	public final void showStep(BuildTutorialStep step, AbstractView view) {
		super.showStep(step, view);
		// Only on the village screen with a finished build; setting flagShown here also lets later
		// showReward calls reach the superclass reward.
		if (view instanceof VillageView && step.isBuildFinished()) {
			flagShown = true;
			if (flagShown) {
				super.showReward(step, view);
			} else {
				showStep(step, view);
			}
		}
	}

	@Override
	public final void showStep(TutorialData step, AbstractView villageView) {
		// Overload for TutorialData; any step passed here must be a BuildTutorialStep, otherwise
		// the cast throws ClassCastException.
		showStep((BuildTutorialStep) step, villageView);
	}

	@Override
	public final String getStepKey() {
		// Key that selects this handler's balloon text in ConfirmTutorialClickListener.
		return "buildings";
	}

	@Override
	public final void showReward(TutorialData step, AbstractView villageScreen) {
		BuildTutorialStep buildTutorialStep = (BuildTutorialStep) step;
		// Until flagShown is set, a reward request shows the step instead.
		if (flagShown) {
			super.showReward(buildTutorialStep, villageScreen);
		} else {
			showStep(buildTutorialStep, villageScreen);
		}
	}
}

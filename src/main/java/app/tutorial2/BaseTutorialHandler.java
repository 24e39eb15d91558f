/*
 * Guides tutorial steps whose goal is to start a building, pointing at targets on the village map,
 * the town hall, building screens and the command center. A step counts as done once construction
 * starts. While construction runs, buildHighlights points at the finish-now button of the matching
 * queue entry and hooks a DisableTutorialClickListener onto it, so tapping that button calls
 * disable. Subclasses decide through usesBuildQueue whether a finished build is still highlighted
 * from showStepDialog.
 */
package app.tutorial2;

import android.view.View;
import android.widget.LinearLayout;

import java.io.Serializable;

import arrows.ArrowInfo;
import app.build.BuildScreenBaseView;
import app.build.BuildingScreen;
import app.build.TownHallFragment;
import app.commandcenter3.CommandCenterFragment;
import app.mvc.controller.Controller;
import ui.listeners.MulticastClickListener;
import app.village2.VillageView;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;

/**
 * Base handler for tutorial steps that require constructing a building.
 */
public abstract class BaseTutorialHandler<TD extends BuildTutorialStep>
		extends BuildingTutorialHandler<TD> {

	/**
	 * Set only by disable and never cleared here; it stops the queue arrow and the town hall and
	 * command center list arrows.
	 */
	public boolean disabled;

	@Override
	public final boolean isStepDone(TD step) {
		// Starting construction is enough, so the step completes before the build finishes.
		return step.isBuildStarted();
	}

	@Override
	public final ArrowInfo[] buildHighlights(TD step, BuildScreenBaseView view) {
		// Three outcomes: a finished build dismisses the arrows and returns null; a started build
		// points at its queue entry; an unstarted build points at list items unless stepReady is
		// set.
		BuildTutorialStep buildTutorialStep = step;
		boolean buildFinished = buildTutorialStep.isBuildFinished();
		ArrowInfo[] arrows = null;
		if (!buildFinished) {
			// A one-element array, because findItemViews takes an array of building ids.
			Integer[] buildingIds = new Integer[]{buildTutorialStep.getBuildingId()};
			if (buildTutorialStep.isBuildStarted()) {
				// When disabled, a started build yields null and no arrow is shown.
				if (!disabled) {
					// The slot stays null if no queue item carries the building id, and the array
					// is returned either way.
					arrows = new ArrowInfo[1];
					// arrow for building in construction
					LinearLayout buildingsQueue = (LinearLayout) view.getView().findViewById(R.id.build_queue)
							.findViewById(R.id.first_row);
					int count = buildingsQueue.getChildCount();
					int id = buildingIds[0];
					for (int i = 0; i < count; i++) {
						// queue items are walked in reverse order for right-to-left locales
						int index = LocaleManager.rtl ? count - 1 - i : i;
						View queueItem = buildingsQueue.getChildAt(index);
						// Each child in the first row must carry its building id as an Integer tag
						// for this unboxing comparison.
						if (queueItem != null && id == (int) queueItem.getTag()) {
							View finishNow = queueItem.findViewById(R.id.build_screen_queue_button_now);
							// The finish-now button must already hold a MulticastClickListener
							// under LISTENER_KEY; the disable listener is added to it, so tapping
							// finish-now also disables this handler.
							MulticastClickListener listener = (MulticastClickListener) finishNow.getTag(R.id.LISTENER_KEY);
							DisableTutorialClickListener jobDone = new DisableTutorialClickListener(this);
							listener.add(jobDone);
							ArrowInfo info = createArrowInfo(finishNow, 2, 1, false, false);
							arrows[0] = info;
							// Only the first matching queue item gets the arrow.
							return arrows;
						}
					}
					return arrows;
				}
			} else if (!stepReady) {
				// Before construction starts, arrows target the build list until
				// HideTutorialButtonListener sets stepReady; after that this path returns null.
				arrows = findItemViews(buildingIds, view);
			}
		} else {
			// Once the build is finished, any arrows still shown are removed and null is returned.
			dismissArrows();
		}
		return arrows;
	}

	public void execute(TD step, VillageView view) {
		// highlight buildings on village map
		highlightStep(step, view);
	}

	/**
	 * One-way switch, reached from the finish-now button; current arrows are dismissed, and later
	 * calls see disabled.
	 */
	public void disable() {
		disabled = true;
		dismissArrows();
	}

	public void showDialogForStep(TD step, TownHallFragment townHallScreen) {
		if (disabled || step.isBuildFinished()) {
			return;
		}
		String buildingPurpose = step.getBuildingPurpose();
		// Maps the purpose to a list index: null or "economic" gives 0, and any other string, for
		// example "x", gives 1.
		int selectedPurpose = buildingPurpose == null ? 0 : "economic".equals(buildingPurpose) ? 0 : 1;
		ArrowInfo[] arrows = createListItemArrows(townHallScreen, selectedPurpose);
		showArrows(arrows, step, townHallScreen);
	}

	public void showStep(TD step, AbstractView<? extends Serializable, ? extends Controller> view) {
		// The superclass runs first; then each matching screen type adds its own arrows.
		super.showStep(step, view);
		if (view instanceof TownHallFragment) {
			showDialogForStep(step, (TownHallFragment) view);
		}
		if (view instanceof BuildingScreen) {
			setupListView(step, (BuildingScreen) view);
		}
		if (view instanceof CommandCenterFragment) {
			String stepName = step.getStepName();
			// Only the step named GarissonArmy, in any letter case, gets command center arrows;
			// the disabled and finished checks match those in showDialogForStep.
			if (stepName.equalsIgnoreCase("GarissonArmy")) {
				CommandCenterFragment commandCenter = (CommandCenterFragment) view;
				if (disabled || step.isBuildFinished()) {
					return;
				}
				String buildingPurpose = step.getBuildingPurpose();
				int selectedPurpose = buildingPurpose == null ? 0 : "economic".equals(buildingPurpose) ? 0 : 1;
				ArrowInfo[] arrows = createListItemArrows(commandCenter, selectedPurpose);
				showArrows(arrows, step, commandCenter);
			}
		}
	}

	public void showStepDialog(TD step, VillageView villageScreen, boolean hide) {
		// An unfinished build, or a hide request, uses the superclass dialog; a finished build
		// without hide only highlights its building, and only when usesBuildQueue is true.
		if (!step.isBuildFinished() || hide) {
			super.showStepDialog(step, villageScreen, hide);
		} else if (usesBuildQueue()) {
			Integer[] arrows = new Integer[]{
					step.getBuildingId()
			};
			highlightBuildings(villageScreen, arrows, step);
		}
	}

	public final void highlightStep(TD buildTutorialStep, VillageView villageScreen) {
		// A finished build or a disabled handler no longer uses the step's own village arrows.
		boolean noInfo = buildTutorialStep.isBuildFinished() || disabled;
		if (noInfo) {
			// Step index 3 calls showTutorial(0) on the map directly instead of highlighting the
			// building.
			if (buildTutorialStep.getStepIndex() == 3) {
				villageScreen.villageMapView.showTutorial(0);
			} else {
				Integer[] arrows = new Integer[]{
						buildTutorialStep.getBuildingId()
				};
				highlightBuildings(villageScreen, arrows, buildTutorialStep);
			}
		} else {
			highlightBuildings(villageScreen, buildTutorialStep.getVillageArrows(), buildTutorialStep);
		}
	}

	public abstract boolean usesBuildQueue();

	@Override
	public String getStepKey() {
		// ConfirmTutorialClickListener uses this key to pick the balloon text, so subclasses that
		// bind that button override it, as BuildingsTutorialHandler does.
		return null;
	}
}

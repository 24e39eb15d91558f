/*
 * Base controller for village building steps that marks target buildings on the village map.
 * execute, and showStepDialog while paused, both go through highlightStep, which by default uses
 * the step's village arrows and which subclasses may override.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;
import app.village2.VillageView;

public abstract class VillageBuildingTutorialHandler<TD extends VillageBuildingTutorialStep> extends TutorialStepController<TD> {

    public void highlightBuildings(VillageView villageScreen, Integer[] arrows, TD step) {
        // Skips marking when the screen or its root view is gone, so a call after the view has
        // been destroyed does nothing.
        if (villageScreen != null && villageScreen.getView() != null) {
            // marks the given buildings on the village map
            IOVillageView ioVillageView = (IOVillageView) villageScreen.getChildFragmentManager().findFragmentById(R.id.village_main_view_3d);
            // The child fragment at village_main_view_3d must exist and be an IOVillageView for
            // this call to succeed.
            ioVillageView.showTutorial(arrows);
        }
    }

    @Override
    public void execute(TD step, VillageView village) {
        highlightStep(step, village);
    }

    @Override
    public void showStepDialog(TD step, VillageView villageScreen, boolean stop) {
        super.showStepDialog(step, villageScreen, stop);
        // Highlights are applied again only when the controller is paused after the dialog.
        if (paused) {
            highlightStep(step, villageScreen);
        }
    }

    public void highlightStep(TD step, VillageView villageScreen) {
        highlightBuildings(villageScreen, step.getVillageArrows(), step);
    }
}

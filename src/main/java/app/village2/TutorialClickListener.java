/*
 * On a tap, shows the dialog for the village view's current tutorial step, with true as its last
 * argument. This happens only when tutorial data is present, its version is 2, and the registry
 * finds a step for its name. Every other case, including an unknown step name, does nothing.
 */
package app.village2;

import android.view.View;

import app.game.TutorialRegistry;
import app.tutorial2.TutorialStep;
import app.tutorial.TutorialManager;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;

public final class TutorialClickListener implements View.OnClickListener {
    public final VillageView screen;

    public TutorialClickListener(VillageView villageView) {
        this.screen = villageView;
    }

    @Override
    public final void onClick(View view) {
        VillageView villageView = this.screen;
        villageView.getClass();
        TutorialManager tutorialManager = TutorialManager.getInstance();
        TutorialData tutorialData = villageView.tutorialData;
        if (tutorialData != null) {
            tutorialManager.getClass();
            if (2 == tutorialData.getTutorialVersion()) {
                TutorialStep step = TutorialRegistry.findStep(tutorialData.getStepName());
                if (step != null) {
                    step.showStepDialog(tutorialData, villageView, true);
                    return;
                }
                return;
            }
            return;
        }
        tutorialManager.getClass();
    }
}

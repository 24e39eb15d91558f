/*
 * Tutorial step dialog listener that keeps the tutorial controller, the step data and the village
 * screen together; all three are fixed at construction for the listener callbacks.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import app.tutorial.TutorialStepDialog2;
import app.village2.VillageView;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;

public final class TutorialDataCallback implements TutorialStepDialog2.TutorialStepListener {
    public final TutorialStepController controller;
    public final TutorialData data;
    public final VillageView villageView;

    public TutorialDataCallback(TutorialStepController controller, TutorialData tutorialData, VillageView villageView) {
        this.controller = controller;
        this.data = tutorialData;
        this.villageView = villageView;
    }
}

package app.tutorial;

import app.game.TutorialRegistry;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import tutorial.TutorialStepController;

/**
 * Shows the tutorial step that a screen's reply carries on that screen, through the handler that
 * TutorialRegistry names for the step.
 */
public final class TutorialManager {

    private static TutorialManager instance;

    public static TutorialManager getInstance() {
        if (instance == null) {
            instance = new TutorialManager();
        }
        return instance;
    }

    public void handleTutorialData(TutorialData data, AbstractView<?, ?> view) {
        TutorialStepController step = data == null ? null : TutorialRegistry.getStepByName(data.getStepName());
        if (step != null) {
            step.showStep(data, view);
        }
    }
}

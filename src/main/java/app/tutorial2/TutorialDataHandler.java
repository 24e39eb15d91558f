/*
 * Controller for plain tutorial data whose execute only resets the village screen's controller and
 * adds no arrows or highlights.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import app.village2.VillageView;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;

public final class TutorialDataHandler extends TutorialStepController<TutorialData> {
    @Override
    public final void execute(TutorialData data, VillageView villageView) {
        villageView.resetController();
    }
}

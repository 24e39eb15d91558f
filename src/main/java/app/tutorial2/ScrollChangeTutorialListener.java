/*
 * Redraws the NPC tutorial arrows on the barracks trainings screen each time its nested scroll
 * view scrolls, so the arrows follow the moved content.
 */
package app.tutorial2;

import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

import arrows.ArrowInfo;
import app.barracks3.BarracksTrainingsView;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;

public final class ScrollChangeTutorialListener implements NestedScrollView.OnScrollChangeListener {
    /**
     * A raw WeakReference, so the listener does not keep the screen alive; its referent must be a
     * BarracksTrainingsView, otherwise the cast fails.
     */
    public final WeakReference viewReference;
    public final NPCTutorialStep step;
    public final NpcTutorialHandler handler;

    public ScrollChangeTutorialListener(NpcTutorialHandler handler, WeakReference viewReference, NPCTutorialStep step) {
        this.handler = handler;
        this.viewReference = viewReference;
        this.step = step;
    }

    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        BarracksTrainingsView barracksTrainingsView = (BarracksTrainingsView) this.viewReference.get();
        // After the screen has been collected, scrolling does nothing.
        if (barracksTrainingsView != null) {
            NpcTutorialHandler npcHandler = this.handler;

            // Old arrows are dismissed before new ones are created, so only one set is shown at a
            // time.
            npcHandler.dismissArrows();
            ArrowInfo[] arrowInfos = npcHandler.createArrows(barracksTrainingsView);
            NPCTutorialStep npcStep = this.step;
            npcHandler.showArrows(arrowInfos, npcStep, barracksTrainingsView);
        }
    }
}

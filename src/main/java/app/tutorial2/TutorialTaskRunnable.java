/*
 * Deferred task whose owner, argument and extra objects have types that depend on kind; run casts
 * them to match before doing any work.
 */
package app.tutorial2;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;
import org.pelrirel.android.v6.mvc.view.AbstractView;

/**
 * Runs one of several deferred tasks, selected by {@code kind}.
 */
public final class TutorialTaskRunnable implements Runnable {
    /**
     * Chooses the branch in run(): 0 shows an NPC step.
     */
    public final int kind;
    /**
     * For kind 0 this must be an NpcTutorialHandler, otherwise the cast in run fails.
     */
    public final Object owner;
    /**
     * For kind 0, the NPCTutorialStep to show.
     */
    public final Object argument;
    /**
     * For kind 0, the AbstractView that shows the step.
     */
    public final Object extra;

    public TutorialTaskRunnable(Object owner, Object argument, int kind, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Any kind other than 0 falls through and does nothing.
        switch (this.kind) {
            case 0: {
                NpcTutorialHandler handler = (NpcTutorialHandler) this.owner;
                NPCTutorialStep step = (NPCTutorialStep) this.argument;
                AbstractView view = (AbstractView) this.extra;
                NpcTutorialHandler.showNpcStep(handler, step, view);
                return;
            }
        }
    }
}

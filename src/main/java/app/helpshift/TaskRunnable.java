/*
 * Wraps a deferred call as a Runnable whose kind picks the call to make on target, with argument
 * and extra as its inputs.
 */
package app.helpshift;

import app.model.province.CurrentResourcesFragment;
import app.tutorial2.HireTutorialHandler;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.HireTutorialStep;

public final class TaskRunnable implements Runnable {
    // Selects which deferred task run() performs
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public TaskRunnable(Object target, Object argument, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Only kind 1 acts. Any other value returns without doing anything, and a target, argument
        // or extra of the wrong type throws ClassCastException at the cast.
        switch (kind) {
            case 1:
                ((HireTutorialHandler) target).updateButtonState((HireTutorialStep) argument,
                        (CurrentResourcesFragment) extra);
                return;
        }
    }
}

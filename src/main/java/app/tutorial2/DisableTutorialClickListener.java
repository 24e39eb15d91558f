/*
 * Click handler that calls disable on its build-step handler; BaseTutorialHandler hooks it onto
 * the queue's finish-now button while a build is running.
 */
package app.tutorial2;

import android.view.View;

public final class DisableTutorialClickListener implements View.OnClickListener {
    public final BaseTutorialHandler handler;

    public DisableTutorialClickListener(BaseTutorialHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        BaseTutorialHandler tutorialHandler = this.handler;
        tutorialHandler.disable();
    }
}

/*
 * Finishes a chest claim when the claim animation ends. It clears the dialog's claimInProgress
 * first, so the listener's dismiss is not ignored, then forwards the stored click id to the
 * dialog's callback; loops are ignored.
 */
package inventory;

import app.animation3.FlaPlayer;

public final class ClaimDismissCallback implements FlaPlayer.FlaPlayerListener {

    public final ClaimRunnable runnable;

    public ClaimDismissCallback(ClaimRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onLoop() {
    }

    @Override
    public final void onEnd() {
        runnable.dialog.claimInProgress = false;
        // the animation has ended, notify the listener
        runnable.dialog.callback
            .onButtonClicked(runnable.dialog, runnable.dialog.extras, runnable.claimId);
    }
}

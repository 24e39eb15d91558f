/*
 * Handles the end of a FlaPlayer animation by closing the barbarian offer dialog and then
 * notifying its claim listener. Loop events are ignored.
 */
package app.dialog2;

import app.animation3.FlaPlayer;

public final class DismissDialogListener implements FlaPlayer.FlaPlayerListener {
    public final BarbarianOfferDialog dialog;

    public DismissDialogListener(BarbarianOfferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onLoop() {
    }

    @Override
    public final void onEnd() {
        dialog.dismiss();
        // The claim listener is optional, so it runs only when set, and only after the dialog has
        // been dismissed.
        if (dialog.claimListener != null) {
            dialog.claimListener.onClaim();
        }
    }
}

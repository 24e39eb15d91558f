/*
 * Resets the town hall screen's actionInProgress flag to false whenever the dialog it is attached
 * to is dismissed.
 */
package app.build;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class PickerDismissListener implements MessageDialog.DismissListener {
    public final TownHallScreen screen;

    public PickerDismissListener(TownHallScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        screen.actionInProgress = false;
    }
}

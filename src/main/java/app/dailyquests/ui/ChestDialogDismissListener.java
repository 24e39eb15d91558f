/*
 * Re-enables the layout of the view reached through host.host whenever a chest message dialog is
 * dismissed, by calling its enableLayout on each dismissal.
 */
package app.dailyquests.ui;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ChestDialogDismissListener implements MessageDialog.DismissListener {
    public final WheelOfFortuneView.BaseElvetorView host;

    public ChestDialogDismissListener(WheelOfFortuneView.BaseElvetorView host) {
        this.host = host;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        host.host.enableLayout();
    }
}

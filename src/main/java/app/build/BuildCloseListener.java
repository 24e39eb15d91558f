/*
 * Hides the build screen's content whenever the dialog it is attached to is dismissed, whatever
 * way the dismissal happens.
 */
package app.build;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class BuildCloseListener implements MessageDialog.DismissListener {
    public final BuildScreenBaseView screen;

    public BuildCloseListener(BuildScreenBaseView screen) {
        this.screen = screen;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        this.screen.hideContent();
    }
}

/*
 * Hides the build screen's content whenever the attached dialog is dismissed, whether or not a
 * button was pressed first.
 */
package app.build;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class BuildDismissListener implements MessageDialog.DismissListener {
    public final BuildScreenBaseView screen;

    public BuildDismissListener(BuildScreenBaseView screen) {
        this.screen = screen;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        this.screen.hideContent();
    }
}

/*
 * Hides the level-up fragment's content when its message dialog is dismissed.
 */
package app.greatpeople.profile;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class LevelUpDialogDismissAdapter implements MessageDialog.DismissListener {
    public final LevelUpFragment host;

    public LevelUpDialogDismissAdapter(LevelUpFragment host) {
        this.host = host;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        host.hideContent();
    }
}

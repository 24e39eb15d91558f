/*
 * Dismiss callback for the alliance ranking dialog opened by FreeWarFragment. When that dialog
 * closes, the fragment runs onLanguageChanged and then hides its content.
 */
package alliance.message;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class PlayerDialogDismissListener implements MessageDialog.DismissListener {
    public final FreeWarFragment outer;

    public PlayerDialogDismissListener(FreeWarFragment outer) {
        this.outer = outer;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        outer.onLanguageChanged();
        outer.hideContent();
    }
}

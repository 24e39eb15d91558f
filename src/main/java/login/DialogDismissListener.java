package login;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

/**
 * Re-enables the owner's layout when the dialog is dismissed.
 */
public final class DialogDismissListener implements MessageDialog.DismissListener {

    /**
     * The owner view of the dialog.
     */
    public final EndRealmFragment2 owner;

    /**
     * Constructs new {@link DialogDismissListener} instances.
     *
     * @param owner
     * 		The owner view of the dialog.
     */
    public DialogDismissListener(EndRealmFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        // Undoes the disableLayout done before the dialog was shown, so the screen takes touches
        // again once it closes.
        owner.enableLayout();
    }
}

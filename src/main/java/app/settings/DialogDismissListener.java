/*
 * Dismiss listener for the council hours picker; when the dialog closes it calls the owning view's
 * hideContent, without re-enabling the layout.
 */
package app.settings;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener implements MessageDialog.DismissListener {
    public final CouncilOfPrincipalsView owner;

    public DialogDismissListener(CouncilOfPrincipalsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        owner.hideContent();
    }
}

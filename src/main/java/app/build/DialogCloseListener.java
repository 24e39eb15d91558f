/*
 * Dismiss listener that hides the owning constructions fragment's content when the message dialog
 * closes; it keeps a final reference to that fragment.
 */
package app.build;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogCloseListener implements MessageDialog.DismissListener {
    public final AllConstructionsFragment owner;

    public DialogCloseListener(AllConstructionsFragment owner) {this.owner = owner;}

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        owner.hideContent();
    }
}

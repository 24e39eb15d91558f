/*
 * Player-dialog dismiss hook: when the dialog closes, the owning message list fragment hides its
 * content.
 */
package announcements;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener implements MessageDialog.DismissListener {
    public final MessageListFragment owner;

    public DialogDismissListener(MessageListFragment messageListFragment) {
        this.owner = messageListFragment;
    }

    @Override // org.pelrirel.android.v6.dialog.MessageDialog.DismissListener
    public final void onDismissed(DialogInterface dialogInterface) {
        this.owner.hideContent();
    }
}

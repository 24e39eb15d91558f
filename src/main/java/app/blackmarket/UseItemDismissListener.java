/*
 * Re-enables the owning resource tab's layout whenever the message dialog it listens to is
 * dismissed, by calling enableLayout on the owner.
 */
package app.blackmarket;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class UseItemDismissListener implements MessageDialog.DismissListener {
    public final ResourceTabFragment owner;

    public UseItemDismissListener(ResourceTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        owner.enableLayout();
    }
}

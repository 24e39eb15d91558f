/*
 * Hides the content of the tab listener's outer view when a message dialog is dismissed, linking
 * dialog closing back to the governor/general tab screen.
 */
package app.greatpeople.profile;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissAdapter implements MessageDialog.DismissListener {
    public final GeneralGovernorTabView.TabClickListener owner;

    public DialogDismissAdapter(GeneralGovernorTabView.TabClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        owner.outerView.hideContent();
    }

}

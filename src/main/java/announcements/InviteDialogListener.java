/*
 * Button hook for the player dialog. Only button 2 acts: it reads userId from the dialog bundle,
 * asks the fragment's controller to invite that user, then dismisses. Any other button is ignored
 * and the dialog stays open.
 */
package announcements;

import android.os.Bundle;

import app.tribune.AnnouncementsActions;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class InviteDialogListener implements MessageDialog.ButtonListener {
    public final MessageListFragment owner;

    public InviteDialogListener(MessageListFragment messageListFragment) {
        this.owner = messageListFragment;
    }

    @Override // org.pelrirel.android.v6.dialog.MessageDialog.ButtonListener
    public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int i) {
        if (i == 2) {
            int i2 = bundle.getInt("userId");
            ((AnnouncementsActions) MessageListFragment.getControllerForInvite(this.owner)).invite(i2);
            messageDialog.dismiss();
        }
    }
}

/*
 * Hides the invite view's content once the message dialog it listens to is dismissed, matching the
 * other two dismiss listeners for that view.
 */
package app.babysitting.views;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class RulesDismissListener implements MessageDialog.DismissListener {
    public final BabysittingInviteView view;

    public RulesDismissListener(BabysittingInviteView view) {
        this.view = view;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        view.hideContent();
    }
}

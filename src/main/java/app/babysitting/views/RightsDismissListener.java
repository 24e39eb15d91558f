/*
 * Hides the invite view's content when the message dialog this listener is set on is dismissed,
 * the same action the invite dismiss listener takes.
 */
package app.babysitting.views;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class RightsDismissListener implements MessageDialog.DismissListener {
    public final BabysittingInviteView view;

    public RightsDismissListener(BabysittingInviteView view) {
        this.view = view;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        view.hideContent();
    }
}

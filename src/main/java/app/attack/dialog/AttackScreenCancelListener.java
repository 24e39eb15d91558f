/*
 * When the dialog is dismissed, re-enables the attack screen's layout and then hides its content;
 * AttackScreenDismissListener does the same two steps in the opposite order.
 */
package app.attack.dialog;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class AttackScreenCancelListener implements MessageDialog.DismissListener {
    public final AttackFragment screen;

    public AttackScreenCancelListener(AttackFragment attackFragment) {
        this.screen = attackFragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        AbstractView abstractView = this.screen;
        abstractView.enableLayout();
        abstractView.hideContent();
    }
}

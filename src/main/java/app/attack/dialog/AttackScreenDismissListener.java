/*
 * When the dialog is dismissed, hides the attack screen's content and then re-enables its layout,
 * the reverse of the order used by AttackScreenCancelListener.
 */
package app.attack.dialog;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class AttackScreenDismissListener implements MessageDialog.DismissListener {
    public final AttackFragment screen;

    public AttackScreenDismissListener(AttackFragment attackFragment) {
        this.screen = attackFragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        AbstractView abstractView = this.screen;
        abstractView.hideContent();
        abstractView.enableLayout();
    }
}

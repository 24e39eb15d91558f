/*
 * Hides the generals screen's content whenever the dialog it is attached to is dismissed, however
 * the dismissal happened.
 */
package app.attack.dialog;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class AttackGeneralDismissListener implements MessageDialog.DismissListener {
    public final AttackGeneralsView screen;

    public AttackGeneralDismissListener(AttackGeneralsView attackGeneralsView) {
        this.screen = attackGeneralsView;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        this.screen.hideContent();
    }
}

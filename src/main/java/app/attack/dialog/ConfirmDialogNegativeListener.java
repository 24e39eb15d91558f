/*
 * Negative button handler of AttackConfirmationDialog: it acknowledges the dialog, runs the
 * caller's negative listener if one is set, and only then dismisses, so the caller's code runs
 * while the dialog is still showing.
 */
package app.attack.dialog;

import android.view.View;

public final class ConfirmDialogNegativeListener implements View.OnClickListener {
    public final AttackConfirmationDialog dialog;

    public ConfirmDialogNegativeListener(AttackConfirmationDialog attackConfirmationDialog) {
        this.dialog = attackConfirmationDialog;
    }

    @Override
    public final void onClick(View view) {
        AttackConfirmationDialog attackConfirmationDialog = this.dialog;
        attackConfirmationDialog.acknowledge();
        View.OnClickListener onClickListener = attackConfirmationDialog.negativeListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        attackConfirmationDialog.dismiss();
    }
}

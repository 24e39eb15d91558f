/*
 * Dismiss listener for a step-2 attack view dialog that hides the view's content once the dialog
 * closes and does nothing else with the dialog.
 */
package app.attack.dialog;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class RefreshOnDismissListener implements MessageDialog.DismissListener {

    public final AttackStep2View fragment;

    public RefreshOnDismissListener(AttackStep2View fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        fragment.hideContent();
    }
}

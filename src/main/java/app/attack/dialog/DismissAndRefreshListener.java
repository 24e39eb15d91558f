/*
 * When its dialog is dismissed, re-enables the attack fragment's layout first and then hides its
 * content.
 */
package app.attack.dialog;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DismissAndRefreshListener implements MessageDialog.DismissListener {

    public final AttackFragment fragment;

    public DismissAndRefreshListener(AttackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed(DialogInterface dialogInterface) {
        final AttackFragment f = fragment;
        f.enableLayout();
        f.hideContent();
    }
}

/*
 * Dismiss listener that re-enables the attack fragment's layout when its dialog closes, without
 * hiding content or reloading data.
 */
package app.attack.dialog;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ReloadOnDismissListener implements MessageDialog.DismissListener {

    public final AttackFragment fragment;

    public ReloadOnDismissListener(AttackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        fragment.enableLayout();
    }
}

/*
 * Dismiss listener that calls superRefresh on the attack fragment whenever its dialog closes,
 * leaving the dialog itself untouched.
 */
package app.attack.dialog;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class UnitsDismissListener implements MessageDialog.DismissListener {

    public final AttackFragment fragment;

    public UnitsDismissListener(AttackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        fragment.superRefresh();
    }
}

/*
 * A dialog dismiss listener that hides the given player mass-espionage fragment's content whenever
 * the dialog closes.
 */
package app.espionage;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class PlayerDismissListener implements MessageDialog.DismissListener {
    public final PlayerMassEspionageFragment fragment;

    public PlayerDismissListener(PlayerMassEspionageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        this.fragment.hideContent();
    }
}

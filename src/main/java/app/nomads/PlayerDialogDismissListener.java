/*
 * Dismiss callback for the ranking player dialog that calls hideContent on the fragment it was
 * built with when the dialog closes.
 */
package app.nomads;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class PlayerDialogDismissListener
        implements MessageDialog.DismissListener {

    public final NomadsRankingFragment fragment;

    public PlayerDialogDismissListener(NomadsRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        fragment.hideContent();
    }
}

/*
 * Dismiss callback for a message dialog that hides the content of the ranking fragment it was
 * built with once the dialog is dismissed.
 */
package app.tournament;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener implements MessageDialog.DismissListener {

    public final TournamentRankingFragment fragment;

    public DialogDismissListener(TournamentRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        fragment.hideContent();
    }
}

/*
 * Handles the closing of the medals dialog opened from a medals row. It calls hideContent on the
 * fragment that owns the row adapter.
 */
package ranking2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class MedalsDialogDismissListener implements MessageDialog.DismissListener {
    public final RankingPlayersFragment.MedalsRowAdapter dialogOwner;

    public MedalsDialogDismissListener(RankingPlayersFragment.MedalsRowAdapter owner) {
        dialogOwner = owner;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        dialogOwner.getOwnerFragment().hideContent();
    }
}

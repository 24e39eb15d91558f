/*
 * Calls hideContent on the owning ranking view when the player dialog opened from that ranking is
 * dismissed, so the view's content is hidden again.
 */
package app.nomads;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class NomadsRankingDismissListener implements MessageDialog.DismissListener {
    public final NomadsMainRankingView owner;

    public NomadsRankingDismissListener(NomadsMainRankingView view) {
        this.owner = view;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        owner.hideContent();
    }
}

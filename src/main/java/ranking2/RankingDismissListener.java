/*
 * On dismissal of the message dialog it listens to, calls hideContent on the owning league ranking
 * fragment and does nothing else.
 */
package ranking2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class RankingDismissListener implements MessageDialog.DismissListener {
    public final RankingLeagueFragment owner;

    public RankingDismissListener(RankingLeagueFragment ownerFragment) {
        this.owner = ownerFragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        owner.hideContent();
    }
}

/*
 * Hides the held RankingPlayersFragment's content each time the message dialog it is attached to
 * is dismissed, by forwarding onDismissed to hideContent.
 */
package ranking2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DismissListener implements MessageDialog.DismissListener
{
    public final RankingPlayersFragment fragment;

    public DismissListener(RankingPlayersFragment rankingPlayersFragment)
    {
        this.fragment = rankingPlayersFragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog)
    {
        fragment.hideContent();
    }
}

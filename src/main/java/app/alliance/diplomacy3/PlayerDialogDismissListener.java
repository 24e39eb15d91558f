/*
 * Calls hideContent on an invitation list fragment when a dialog closes; onHoldingResult attaches
 * it to the RankingAlliancesDialog it opens.
 */
package app.alliance.diplomacy3;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog.DismissListener;

public final class PlayerDialogDismissListener implements DismissListener
{
	public final ReceivedSentFragmentBase fragment;

	public PlayerDialogDismissListener(ReceivedSentFragmentBase fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onDismissed(DialogInterface dialog)
	{
		fragment.hideContent();
	}
}

/*
 * Calls hideContent on the current-relations fragment when a dialog closes; that fragment's
 * onHoldingResult attaches it to the RankingAlliancesDialog it opens.
 */
package app.alliance.diplomacy3;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog.DismissListener;

public final class CurrentPlayerDismissListener implements DismissListener
{
	public final AllianceDiplomacyCurrentFragment fragment;

	public CurrentPlayerDismissListener(AllianceDiplomacyCurrentFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onDismissed(DialogInterface dialog)
	{
		this.fragment.hideContent();
	}
}

/*
 * Calls hideContent on a SetStandingView when a dialog it is attached to is dismissed.
 */
package app.alliance.diplomacy3;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog.DismissListener;

public final class StandingDismissListener implements DismissListener
{
	public final SetStandingView fragment;

	public StandingDismissListener(SetStandingView fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onDismissed(DialogInterface dialog)
	{
		fragment.hideContent();
	}

}

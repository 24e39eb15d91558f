/*
 * Calls hideContent on an invitation list fragment when a dialog closes;
 * ConfirmInvitationClickListener attaches it to the confirmation dialog.
 */
package app.alliance.diplomacy3;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog.DismissListener;

public final class ReceivedDismissListener implements DismissListener
{
	public final ReceivedSentFragmentBase fragment;

	public ReceivedDismissListener(ReceivedSentFragmentBase fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onDismissed(DialogInterface dialog)
	{
		this.fragment.hideContent();
	}
}

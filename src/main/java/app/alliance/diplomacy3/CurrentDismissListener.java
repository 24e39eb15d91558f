/*
 * Calls hideContent on the current-relations fragment when a dialog it is attached to is
 * dismissed; StandingPickerClickListener attaches it to the standing picker.
 */
package app.alliance.diplomacy3;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog.DismissListener;

public final class CurrentDismissListener implements DismissListener
{
	public final AllianceDiplomacyCurrentFragment fragment;

	public CurrentDismissListener(AllianceDiplomacyCurrentFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onDismissed(DialogInterface dialog)
	{
		this.fragment.hideContent();
	}
}

/*
 * Hides the aggressors fragment's content when the player dialog opened in onHoldingResult is
 * dismissed.
 */
package commandcenter.aggressors;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class PlayerDialogDismissListener implements
		MessageDialog.DismissListener {

	public final AggressorsFragment fragment;

	public PlayerDialogDismissListener(AggressorsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onDismissed(DialogInterface dialog) { fragment.hideContent(); }
}

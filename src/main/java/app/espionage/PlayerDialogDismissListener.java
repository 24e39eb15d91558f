/*
 * Dismiss listener for the player ranking dialog opened in onHoldingResult; when that dialog
 * closes it hides the fragment's content.
 */
package app.espionage;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class PlayerDialogDismissListener implements MessageDialog.DismissListener {
	public final EspionageTabFragment fragment;

	public PlayerDialogDismissListener(EspionageTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDismissed(DialogInterface dialogInterface) {
		this.fragment.hideContent();
	}
}

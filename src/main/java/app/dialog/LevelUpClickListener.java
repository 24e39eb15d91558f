/*
 * Closes the level-up dialog and then opens the profile through the dialog's controller with
 * argument 1.
 */
package app.dialog;

import android.view.View;

public final class LevelUpClickListener implements View.OnClickListener {

	public final LevelUpDialog dialog;

	public LevelUpClickListener(LevelUpDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		// The controller is read after the dismiss call, so it must have been set on the dialog
		// beforehand.
		dialog.controller.openProfile(1);
	}
}

/*
 * Closes the HoldingsDialog given at construction when a message dialog reports a click on the
 * R.id.location_close button; clicks on any other button do nothing.
 */
package org.pelrirel.android.v6.dialog;

import android.os.Bundle;

import org.pelrirel.android.seasons.R;

public final class DialogButtonListener implements MessageDialog.ButtonListener {

	public final HoldingsDialog dialog;

	public DialogButtonListener(HoldingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog,
			Bundle arguments, int buttonId) {
		if (buttonId == R.id.location_close) {
			this.dialog.dismiss();
		}
	}
}

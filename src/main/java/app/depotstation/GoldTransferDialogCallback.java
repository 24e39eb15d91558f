/*
 * Picker dialog button listener that passes the dialog's args bundle to
 * GoldTransferFragment.onAllySelected for its fragment, whichever button was pressed.
 */
package app.depotstation;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class GoldTransferDialogCallback implements MessageDialog.ButtonListener {
	public final GoldTransferFragment fragment;

	public GoldTransferDialogCallback(GoldTransferFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(MessageDialog dlg, Bundle args, int which) {
		GoldTransferFragment.onAllySelected(this.fragment, args);
	}
}

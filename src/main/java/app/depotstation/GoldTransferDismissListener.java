/*
 * Dismiss listener that calls hideContent on its GoldTransferFragment when the ally picker dialog
 * it is attached to is dismissed.
 */
package app.depotstation;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class GoldTransferDismissListener implements MessageDialog.DismissListener {
	public final GoldTransferFragment fragment;

	public GoldTransferDismissListener(GoldTransferFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDismissed(DialogInterface dlg) {
		this.fragment.hideContent();
	}
}

/*
 * Dismiss listener for the message dialog that BuyTicketsFragment.onHoldingResult shows for code
 * "0". It hides the fragment's content and re-enables its layout.
 */
package app.tavern;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DiamondDialogDismissListener implements MessageDialog.DismissListener {
	public final BuyTicketsFragment fragment;
	
	public DiamondDialogDismissListener(BuyTicketsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onDismissed(DialogInterface dialog) {
		fragment.hideContent();
		fragment.enableLayout();
	}
}

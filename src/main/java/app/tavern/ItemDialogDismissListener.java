/*
 * Dismiss listener for the not-enough-diamonds dialog in BuyTicketsFragment.onClick. On close it
 * hides the fragment's content and re-enables its layout.
 */
package app.tavern;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ItemDialogDismissListener implements MessageDialog.DismissListener {
	public final BuyTicketsFragment fragment;
	
	public ItemDialogDismissListener(BuyTicketsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onDismissed(DialogInterface dialog) {
		fragment.hideContent();
		fragment.enableLayout();
	}
}

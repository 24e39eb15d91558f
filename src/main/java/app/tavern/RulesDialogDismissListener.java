/*
 * Dismiss listener for the tavern rules dialog. It only re-enables the fragment's layout and
 * leaves the content shown, unlike the purchase dialogs' dismiss listeners.
 */
package app.tavern;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class RulesDialogDismissListener implements MessageDialog.DismissListener {
	public final BuyTicketsFragment fragment;
	
	public RulesDialogDismissListener(BuyTicketsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onDismissed(DialogInterface dialog) {
		fragment.enableLayout();
	}
}

/*
 * Dialog dismiss listener that re-enables the fragment's layout, undoing the disableLayout done
 * when the dialog was opened.
 */
package app.dailyquests.ui;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class OwnerDismissListener implements MessageDialog.DismissListener {
	public final DailyQuestsFragment owner;

	public OwnerDismissListener(DailyQuestsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismissed(DialogInterface dialog) {
		owner.enableLayout();
	}
}

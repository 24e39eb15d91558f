/*
 * Re-enables the owning fragment's layout whenever a message dialog wired with this listener is
 * dismissed.
 */
package app.greatpeople.select;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener implements MessageDialog.DismissListener {
	public final ScoutingAttackFragment owner;

	public DialogDismissListener(ScoutingAttackFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismissed(DialogInterface dialog) {
		owner.enableLayout();
	}
}

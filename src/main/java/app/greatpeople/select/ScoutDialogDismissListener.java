/*
 * However the item-choice dialog closes, re-enables the scouting screen's layout first and then
 * hides its content.
 */
package app.greatpeople.select;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ScoutDialogDismissListener implements MessageDialog.DismissListener {
	public final ScoutingAttackFragment owner;

	public ScoutDialogDismissListener(ScoutingAttackFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismissed(DialogInterface dialog) {
		owner.enableLayout();
		owner.hideContent();
	}
}

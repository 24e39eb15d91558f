/*
 * Dialog button listener that passes its stored fragment, group id, label and amount to
 * BarracksDisbandFragment.disbandUnits, together with the pressed button's which code. The
 * dialog's args bundle is not used.
 */
package app.barracks3;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class RecruitDialogCallback implements MessageDialog.ButtonListener {
	public final BarracksDisbandFragment fragment;
	public final int groupId;
	public final String label;
	public final int amount;

	public RecruitDialogCallback(BarracksDisbandFragment fragment, int groupId, String label, int amount) {
		this.fragment = fragment;
		this.groupId = groupId;
		this.label = label;
		this.amount = amount;
	}

	@Override
	public final void onButtonClicked(MessageDialog dlg, Bundle args, int which) {
		BarracksDisbandFragment.disbandUnits(this.fragment, this.groupId, this.label, this.amount, which);
	}
}

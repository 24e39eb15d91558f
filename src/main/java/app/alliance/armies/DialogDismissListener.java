/*
 * Message dialog dismiss listener that hides the content of the alliance members view it was given
 * when the dialog is dismissed.
 */
package app.alliance.armies;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.alliance.members.AllianceMembersView;

public final class DialogDismissListener implements MessageDialog.DismissListener {
	public final AllianceMembersView membersView;

	public DialogDismissListener(AllianceMembersView membersView) {
		this.membersView = membersView;
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
		membersView.hideContent();
	}
}

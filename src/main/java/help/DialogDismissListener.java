/*
 * Dismiss callback for a MessageDialog: when the dialog closes, it hides the content of the
 * AskQuestionFragment2 it was given.
 */
package help;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener implements MessageDialog.DismissListener {
	public final AskQuestionFragment2 owner;
	public DialogDismissListener(AskQuestionFragment2 owner) {
		this.owner = owner;
	}
	@Override
	public final void onDismissed(DialogInterface dialog) {
		owner.hideContent();
	}
}

/*
 * Works like DialogCloseAltListener on dismissal, but also marks a pending startup on the owning
 * fragment before it redraws.
 */
package login;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class DialogCloseListener implements MessageDialog.DismissListener {

	public final SplashLoginFragment owner;

	public DialogCloseListener(SplashLoginFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
		owner.hideContent();
		owner.enableLayout();
		owner.loginInProgress = false;
		AbstractView.clearLoginData();
		// This is set before updateContent, so the flag is already true when the redraw runs.
		owner.pendingStartup = true;
		owner.updateContent();
	}
}

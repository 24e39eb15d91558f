/*
 * Resets the login screen after its message dialog closes: it hides the content, re-enables the
 * layout, clears the in-progress flag and stored login data, then redraws.
 */
package login;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class DialogCloseAltListener implements MessageDialog.DismissListener {

	public final SplashLoginFragment owner;

	public DialogCloseAltListener(SplashLoginFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
		// These steps run before updateContent, so the redraw sees login stopped and the login
		// data cleared.
		owner.hideContent();
		owner.enableLayout();
		owner.loginInProgress = false;
		AbstractView.clearLoginData();
		owner.updateContent();
	}
}

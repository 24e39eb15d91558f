/*
 * Reacts to a terms dialog closing, in one of two modes chosen by the constructor. With a login
 * screen, it unlocks that screen's input and re-enables its layout. With a splash fragment, it
 * detaches itself from the dialog and re-enables the fragment. If terms_dialog_showed is still
 * false, it first clears the login data and restores the presenter state.
 */
package login;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.PreferencesHelper;

public final class TermsDialogDismissListener implements MessageDialog.DismissListener {
	public final MessageDialog dialog;
	public final SplashLoginFragment fragment;
	/** Set instead of fragment when the login form shows the terms: closing them frees its input. */
	public final LoginScreen loginScreen;

	public TermsDialogDismissListener(SplashLoginFragment fragment, MessageDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.loginScreen = null;
	}

	public TermsDialogDismissListener(LoginScreen loginScreen) {
		this.fragment = null;
		this.dialog = null;
		this.loginScreen = loginScreen;
	}

	@Override
	public final void onDismissed(DialogInterface dialogInterface) {
		if (loginScreen != null) {
			loginScreen.inputLocked = false;
			loginScreen.enableLayout();
			return;
		}
		// Removed first, so a later dismissal of the same dialog does not run this again.
		dialog.dismissListeners.remove(this);

		boolean termsDialogShowed =
				PreferencesHelper.getBooleanPref("terms_dialog_showed", false);
		if (!termsDialogShowed) {
			SplashLoginFragment fmt = this.fragment;
			AbstractView.clearLoginData();
			fmt.getPresenter().restoreState(fmt, null);
		}
		fragment.onDialogHidden();
		fragment.enableLayout();
	}
}

package login;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.PreferencesHelper;

public final class TermsDialogDismissListener implements MessageDialog.DismissListener {
	public final MessageDialog dialog;
	public final SplashLoginFragment fragment;

	public TermsDialogDismissListener(SplashLoginFragment fragment, MessageDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onDismissed(DialogInterface dialogInterface) {
		dialog.dismissListeners.remove(this);

		boolean termsDialogShowed =
				PreferencesHelper.getBooleanPref("terms_dialog_showed", false);
		if (!termsDialogShowed) {
			SplashLoginFragment fmt = this.fragment;
			AbstractView.clearLoginData();
			fmt.getPresenter().start(fmt, null);
		}
		fragment.resetState();
		fragment.enableLayout();
	}
}

/*
 * Shows an error dialog with the stored message when clicked. The fragment layout is disabled
 * until a DialogDismissListener re-enables it. ProfileAssetsFragment attaches it to the wallpaper
 * lock icon.
 */
package app.profile2;

import android.view.View;

import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ErrorDialogRetryListener implements View.OnClickListener {
	public final ProfileAssetsFragment fragment;
	public final String message;

	public ErrorDialogRetryListener(final ProfileAssetsFragment fragment, final String message) {
		this.fragment = fragment;
		this.message = message;
	}

	@Override
	public final void onClick(final View view) {
		final ProfileAssetsFragment fragment = this.fragment;
		fragment.disableLayout();
		// As set up by bindItem, the message is the reward's not-available text, which is non-null
		// by then.
		final MessageDialog createError = DialogFactory.createError(this.message);
		createError.addDismissListener(new DialogDismissListener(fragment));
		createError.show(fragment.getFragmentManager(), "error_dialog");
	}
}

/*
 * Shows an error dialog with the stored message when clicked. ProfileAssetsFragment attaches it to
 * the track lock icon, with the not-available text as the message.
 */
package app.profile2;

import android.view.View;

import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ErrorDialogOpenListener implements View.OnClickListener {
	public final ProfileAssetsFragment fragment;
	public final String message;

	public ErrorDialogOpenListener(final ProfileAssetsFragment fragment, final String message) {
		this.fragment = fragment;
		this.message = message;
	}

	@Override
	public final void onClick(final View view) {
		final ProfileAssetsFragment fragment = this.fragment;
		// The layout stays disabled until the dismiss listener fires, so that listener is attached
		// before the dialog is shown.
		fragment.disableLayout();
		final MessageDialog createError = DialogFactory.createError(this.message);
		createError.addDismissListener(new DialogDismissListener(fragment));
		createError.show(fragment.getFragmentManager(), "error_dialog");
	}
}

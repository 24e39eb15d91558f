package app.dialog;

import android.view.View;

import org.pelrirel.android.v6.dialog.MessageDialog;

/**
 * The close button of a message dialog: plays the click and dismisses the dialog.
 */
public final class DismissClickListener implements View.OnClickListener {
	public final MessageDialog dialog;

	public DismissClickListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.playClickSound();
		dialog.dismiss();
	}
}

/*
 * When the temple-chest dialog is dismissed, this re-enables the owning fragment's layout and then
 * hides its content, in that order, through the fragment passed at construction.
 */
package app.temple;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

/**
 * Temple chests dialog DismissListener implementation.
 */
public final class ChestDismissListener implements MessageDialog.DismissListener {

	public final TempleChestFragment fragment;

	public ChestDismissListener(TempleChestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
		TempleChestFragment view = fragment;
		view.enableLayout();
		view.hideContent();
	}
}

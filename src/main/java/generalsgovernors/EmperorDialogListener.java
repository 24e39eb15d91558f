package generalsgovernors;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

/**
 * Dismiss listener of the notice shown for the emperor's province governor
 */
public final class EmperorDialogListener implements MessageDialog.DismissListener {

	public final GeneralsGovernorsView.HoldingAdapter adapter;

	public EmperorDialogListener(GeneralsGovernorsView.HoldingAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onDismissed(DialogInterface dialog) {
		// Dismissing the emperor notice hides the owner view's content.
		adapter.owner.hideContent();
	}
}

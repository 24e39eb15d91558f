/*
 * A dialog dismiss listener that hides the given espionage view's content each time the dialog
 * closes, by any means.
 */
package app.espionage;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.EspionageView;

public final class EspionageDismissListener implements MessageDialog.DismissListener {
	public final EspionageView view;

	public EspionageDismissListener(EspionageView view) {
		this.view = view;
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
		view.hideContent();
	}
}

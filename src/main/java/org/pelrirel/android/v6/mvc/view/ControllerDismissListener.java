/*
 * Dialog dismiss handler that forwards the dismissal to the fragment's controller, passing null
 * instead of the dismissed dialog. The controller must be a BaseController, or the cast throws
 * ClassCastException.
 */
package org.pelrirel.android.v6.mvc.view;

import android.content.DialogInterface;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ControllerDismissListener implements MessageDialog.DismissListener {

	public final AbstractView fragment;

    public ControllerDismissListener(AbstractView fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onDismissed(DialogInterface dialog) {
		((BaseController) fragment.controller).handleDialogDismissed(null);
	}

}

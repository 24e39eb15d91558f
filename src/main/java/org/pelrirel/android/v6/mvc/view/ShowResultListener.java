/*
 * Button handler that reports action 111 to the fragment's onDialogConfirmed and action 112 to
 * onDialogCancelled, passing the dialog along. Other action codes do nothing, and the dialog is
 * not dismissed here.
 */
package org.pelrirel.android.v6.mvc.view;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ShowResultListener implements MessageDialog.ButtonListener {

	public final AbstractView fragment;

    public ShowResultListener(AbstractView fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onButtonClicked(MessageDialog dialog, Bundle bundle, int action) {
		switch (action) {
		case 111:
			fragment.onDialogConfirmed(dialog);
			break;
		case 112:
            fragment.onDialogCancelled(dialog);
			break;
		}
	}

}

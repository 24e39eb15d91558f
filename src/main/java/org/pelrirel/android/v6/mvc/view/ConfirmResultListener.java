/*
 * Button handler for a confirm dialog: action 111 calls loadBuyDiamonds on the fragment's
 * controller, and action 112 resets the fragment and then enables its layout again.
 */
package org.pelrirel.android.v6.mvc.view;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ConfirmResultListener implements MessageDialog.ButtonListener {

    public final AbstractView fragment;

    public ConfirmResultListener(AbstractView fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onButtonClicked(MessageDialog dialog, Bundle bundle, int action) {
		// Any other action code is ignored.
		switch (action) {
		case 111:
            fragment.controller.loadBuyDiamonds();
			break;
		case 112:
            fragment.reset();
            fragment.enableLayout();
			break;
		}
	}

}

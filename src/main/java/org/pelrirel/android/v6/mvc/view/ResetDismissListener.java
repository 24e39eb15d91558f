/*
 * Dialog dismiss handler that resets the fragment and then re-enables its layout, in that order.
 */
package org.pelrirel.android.v6.mvc.view;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ResetDismissListener implements MessageDialog.DismissListener {

    public final AbstractView fragment;

    public ResetDismissListener(AbstractView fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onDismissed(DialogInterface dialog) {
		fragment.reset();
		fragment.enableLayout();
	}

}

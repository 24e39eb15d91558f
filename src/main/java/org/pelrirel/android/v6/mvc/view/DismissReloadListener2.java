/*
 * Dialog dismiss handler that re-enables the fragment's layout when the dialog closes, without
 * resetting fragment state.
 */
package org.pelrirel.android.v6.mvc.view;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DismissReloadListener2 implements MessageDialog.DismissListener {

	public final AbstractView fragment;

    public DismissReloadListener2(AbstractView fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onDismissed(DialogInterface dialog) {
		fragment.enableLayout();
	}

}

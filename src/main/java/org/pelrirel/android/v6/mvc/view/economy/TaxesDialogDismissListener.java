/*
 * Makes the taxes tab hide its content whenever the dialog it is attached to is dismissed.
 */
package org.pelrirel.android.v6.mvc.view.economy;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class TaxesDialogDismissListener implements MessageDialog.DismissListener {

	@Override
	public void onDismissed(DialogInterface dialog) {
		tabView.hideContent();
	}

	public final EconomyTaxesTabView tabView;

	public TaxesDialogDismissListener(EconomyTaxesTabView tabView) {
		this.tabView = tabView;
	}
}

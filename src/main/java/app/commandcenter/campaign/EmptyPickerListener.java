/*
 * A button listener that ignores every press, used for the campaign info dialog, which still needs
 * one.
 */
package app.commandcenter.campaign;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class EmptyPickerListener implements MessageDialog.ButtonListener {

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle result, int buttonType) {
		//No code in this ButtonListener
	}
}

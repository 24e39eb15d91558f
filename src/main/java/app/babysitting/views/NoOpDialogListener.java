/*
 * Ignores every button press, for message dialogs whose answer needs no handling by the caller.
 */
package app.babysitting.views;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class NoOpDialogListener implements MessageDialog.ButtonListener {
    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle args, int buttonId) {
        //no op
    }
}

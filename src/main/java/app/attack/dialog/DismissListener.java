/*
 * Message dialog button listener that just dismisses the dialog, whichever button was clicked.
 */
package app.attack.dialog;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DismissListener implements MessageDialog.ButtonListener {

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int i) {
        messageDialog.dismiss();
    }
}

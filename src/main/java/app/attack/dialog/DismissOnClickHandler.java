/*
 * Dialog button listener that closes the dialog for every button id and ignores the args bundle.
 */
package app.attack.dialog;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DismissOnClickHandler implements MessageDialog.ButtonListener {

    @Override
    public void onButtonClicked(MessageDialog dialog, Bundle args, int id) {
        dialog.dismiss();
    }
}

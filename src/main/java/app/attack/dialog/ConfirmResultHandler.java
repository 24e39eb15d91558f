/*
 * Handles button presses on a message dialog shown by the step-2 attack view: id 111 sends the
 * attack with the stored result code, and id 112 closes the dialog.
 */
package app.attack.dialog;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ConfirmResultHandler implements MessageDialog.ButtonListener {

    public final AttackStep2View fragment;
    public final int resultCode;

    public ConfirmResultHandler(AttackStep2View fragment, int resultCode) {
        this.fragment = fragment;
        this.resultCode = resultCode;
    }

    @Override
    public void onButtonClicked(MessageDialog dialog, Bundle args, int id) {
        // Any other id is ignored, and for 111 the dialog is not dismissed here.
        switch (id) {
            case 111:
                AttackStep2View.sendAttack2(fragment, resultCode);
                break;
            case 112:
                dialog.dismiss();
                break;
        }
    }
}

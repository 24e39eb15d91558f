/*
 * Button listener that does nothing on any click, for dialogs that need no follow-up.
 */
package app.viber;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class RewardDismissListener implements MessageDialog.ButtonListener {
    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle arguments, int buttonId) {
    }
}

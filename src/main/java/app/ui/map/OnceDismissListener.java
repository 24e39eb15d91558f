/*
 * Re-enables the map fragment's layout when a message dialog is dismissed.
 */
package app.ui.map;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class OnceDismissListener implements MessageDialog.DismissListener {
    public final GlobalMapFragment owner;
    /**
     * Stays true after the first dismissal, so later dismiss callbacks on this instance do not
     * call enableLayout again.
     */
    public boolean dismissed;

    public OnceDismissListener(GlobalMapFragment owner) {
        this.owner = owner;
        this.dismissed = false;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        if (!dismissed) {
            owner.enableLayout();
            dismissed = true;
        }
    }
}

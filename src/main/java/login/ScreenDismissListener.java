/*
 * Re-enables the layout of an EndRealmFragment3 once the dialog this listener is attached to
 * closes.
 */
package login;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ScreenDismissListener implements MessageDialog.DismissListener {

    public final EndRealmFragment3 screen;

    public ScreenDismissListener(EndRealmFragment3 screen1) {

        screen = screen1;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {

        screen.enableLayout();
    }
}

/*
 * Dismiss hook on the relation-change confirmation dialog in SetStandingView; once that dialog
 * closes, the screen's content is hidden via hideContent.
 */
package app.alliance.diplomacy3;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class StandingDismissListener2 implements MessageDialog.DismissListener {
    public final SetStandingView screen;

    public StandingDismissListener2(SetStandingView screen) {
        this.screen = screen;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        screen.hideContent();
    }
}

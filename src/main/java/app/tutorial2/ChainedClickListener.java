/*
 * Click handler that removes any tutorial arrows first and then passes the same click to the
 * wrapped message dialog.
 */
package app.tutorial2;

import android.view.View;

import app.dialog.LoadingDialogBase;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ChainedClickListener implements View.OnClickListener {
    public final NpcTutorialHandler handler;
    public final MessageDialog dialog;

    public ChainedClickListener(NpcTutorialHandler handler, LoadingDialogBase dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        NpcTutorialHandler npcHandler = this.handler;
        npcHandler.dismissArrows();
        // The dialog receives the original view, so it handles the click as if it were its own
        // listener.
        this.dialog.onClick(view);
    }
}

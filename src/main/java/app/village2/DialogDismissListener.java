/*
 * Listens for a message dialog being dismissed and passes the event on to the village view it was
 * built with.
 */
package app.village2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class DialogDismissListener implements MessageDialog.DismissListener {
    public final VillageView screen;

    public DialogDismissListener(VillageView villageView) {
        this.screen = villageView;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        AbstractView abstractView = this.screen;
        // Re-enables the layout before the view shows its next dialog, if any.
        abstractView.enableLayout();
        abstractView.showNextDialog();
    }
}

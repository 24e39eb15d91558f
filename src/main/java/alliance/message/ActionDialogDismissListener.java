/*
 * Dismiss callback for the alliance ranking dialog opened from AllianceRelationsView. When that
 * dialog closes, it notifies the view's Refreshable listener and then hides the view's content.
 */
package alliance.message;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ActionDialogDismissListener implements MessageDialog.DismissListener {
    public final AllianceRelationsView outer;

    public ActionDialogDismissListener(AllianceRelationsView outer) {
        this.outer = outer;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        outer.listener.onDetached();
        outer.hideContent();
    }
}

/*
 * Dismiss callback tied to a TicketAnswerView; when the dialog closes, it only hides that view's
 * content.
 */
package help;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogCloseListener implements MessageDialog.DismissListener {
    public final TicketAnswerView outer;

    public DialogCloseListener(TicketAnswerView outer) {
        this.outer = outer;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        outer.hideContent();
    }
}

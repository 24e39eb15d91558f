/*
 * Task that holds an ErrorResolutionTask and the updating dialog it built; when f runs, it tells
 * the resolution host the dialog is gone and then closes it.
 */
package app.connection2;

import android.app.AlertDialog;
import android.app.Dialog;

public final class DialogDismissTask extends com.google.gson.internal.i {
    public final Dialog dialog;
    public final ErrorResolutionTask owner;
    public DialogDismissTask(ErrorResolutionTask owner, AlertDialog dialog) {
        super();
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public final void f() {
        owner.owner.notifyDismissed();
        Dialog dialog = this.dialog;
        // The guard skips dismiss when the dialog has already been closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

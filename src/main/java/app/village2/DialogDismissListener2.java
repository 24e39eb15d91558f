/*
 * When the message dialog is dismissed, clears the village view's current dialog reference first
 * and then refreshes that view with a null argument.
 */
package app.village2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener2 implements MessageDialog.DismissListener {
    public final VillageView villageView;

    public DialogDismissListener2(VillageView villageView) {
        this.villageView = villageView;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        villageView.currentDialog = null;
        villageView.refreshView(null);
    }
}

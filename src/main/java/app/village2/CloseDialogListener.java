/*
 * Asks the owning view to show its next dialog and then hides its loading indicator, in that
 * order, once the dialog is dismissed.
 */
package app.village2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class CloseDialogListener implements MessageDialog.DismissListener {
    public final VillageView owner;

    public CloseDialogListener(VillageView villageView) {
        this.owner = villageView;
    }

    @Override // org.pelrirel.android.v6.dialog.MessageDialog.DismissListener
    public final void onDismissed(DialogInterface dialogInterface) {
        AbstractView abstractView = this.owner;
        abstractView.showNextDialog();
        abstractView.hideLoading();
    }
}

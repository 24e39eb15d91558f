/*
 * Attached to the report dialog by DalnoToView.showReportDialog; when the dialog reports that it
 * was dismissed, it calls hideContent on the owning view.
 */
package alliancedescription;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener implements MessageDialog.DismissListener {
    public final DalnoToView owner;

    public DialogDismissListener(DalnoToView dalnoToView) {
        owner = dalnoToView;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        owner.hideContent();
    }
}

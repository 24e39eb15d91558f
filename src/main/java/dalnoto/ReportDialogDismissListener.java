/*
 * Dismiss handler for the report dialog opened by showReportDialog; when that dialog is dismissed,
 * it calls hideContent on the fragment.
 */
package dalnoto;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ReportDialogDismissListener implements MessageDialog.DismissListener {
    public final DalnoToFragment fragment;

    public ReportDialogDismissListener(DalnoToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        fragment.hideContent();
    }
}

/*
 * Dialog dismiss callback that sends the given fragment back to its previous view when the
 * billing-unavailable dialog from a failed setup closes.
 */
package app.warchild;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class RetryDialogListener implements MessageDialog.DismissListener {

    public final WarChildFragment fragment;

    public RetryDialogListener(final WarChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        fragment.returnToPreviousView();
    }
}

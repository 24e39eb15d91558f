/*
 * Dialog dismiss callback that re-enables the given fragment's layout once an error dialog from
 * the billing listeners is closed.
 */
package app.warchild;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ErrorDismissListener implements MessageDialog.DismissListener {

    public final WarChildFragment fragment;

    public ErrorDismissListener(final WarChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        fragment.enableLayout();
    }
}

/*
 * When the cancel-last confirmation dialog is dismissed, calls hideContent on the
 * ImperialRoadFragment that opened it.
 */
package imperialroad.ui;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class CancelDismissListener implements MessageDialog.DismissListener {

    public final ImperialRoadFragment fragment;

    public CancelDismissListener(ImperialRoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        fragment.hideContent();
    }
}

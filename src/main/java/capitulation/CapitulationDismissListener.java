/*
 * Dismiss listener attached to the not-enough-diamonds dialog of the capitulation details tab; on
 * close it calls hideContent on the stored fragment.
 */
package capitulation;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class CapitulationDismissListener implements MessageDialog.DismissListener {
    public final CapitulationDetailsFragment fragment;

    public CapitulationDismissListener(CapitulationDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        fragment.hideContent();
    }
}

/*
 * When the player dialog opened from the offsprings view is dismissed, this calls hideContent and
 * enableLayout on the fragment, undoing the disableLayout that the click started.
 */
package app.familytreeviews;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class OffspringsDismissListener implements MessageDialog.DismissListener {

    public final OffspringsFragment offspringsFragment;

    public OffspringsDismissListener(OffspringsFragment offspringsFragment) {
        this.offspringsFragment = offspringsFragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        offspringsFragment.hideContent();
        offspringsFragment.enableLayout();
    }
}

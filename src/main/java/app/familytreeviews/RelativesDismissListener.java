/*
 * Clears the owning relatives fragment's content and re-enables its layout when the player dialog
 * closes, so the screen becomes usable again.
 */
package app.familytreeviews;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class RelativesDismissListener implements MessageDialog.DismissListener {
    public final RelativesFragment fragment;

    public RelativesDismissListener(RelativesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        fragment.hideContent();
        fragment.enableLayout();
    }
}

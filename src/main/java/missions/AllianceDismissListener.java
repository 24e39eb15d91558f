/*
 * Dismiss listener that hides the content of the missions tab it was built with as soon as its
 * dialog closes.
 */
package missions;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class AllianceDismissListener implements MessageDialog.DismissListener
{
    public final MissionsTabFragment fragment;

    public AllianceDismissListener(final MissionsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(final DialogInterface dialogInterface) {
        this.fragment.hideContent();
    }
}

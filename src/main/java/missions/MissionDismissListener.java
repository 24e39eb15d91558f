/*
 * Dismiss listener that hides the content of its missions tab when the dialog it is attached to
 * closes.
 */
package missions;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class MissionDismissListener implements MessageDialog.DismissListener
{
    public final MissionsTabFragment fragment;

    public MissionDismissListener(final MissionsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(final DialogInterface dialogInterface) {
        this.fragment.hideContent();
    }
}

/*
 * Dismiss listener that hides the content of the mission details fragment it was built with when
 * its dialog closes.
 */
package missions;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class FragmentDismissListener implements MessageDialog.DismissListener
{
    public final MissionDetailsFragment fragment;

    public FragmentDismissListener(final MissionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(final DialogInterface dialogInterface) {
        this.fragment.hideContent();
    }
}

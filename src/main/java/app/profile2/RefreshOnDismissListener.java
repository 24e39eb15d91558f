/*
 * Hides the profile fragment's content whenever the dialog it is attached to is dismissed;
 * showReportDialog attaches it to the report dialog.
 */
package app.profile2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class RefreshOnDismissListener implements MessageDialog.DismissListener
{
    public final MilitaryProfileFragment fragment;

    public RefreshOnDismissListener(MilitaryProfileFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog)
    {
        fragment.hideContent();
    }
}

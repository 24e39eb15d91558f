/*
 * Dismiss listener for the duration picker: whenever that picker closes, it calls hideContent on
 * the poll creation form it was built with.
 */
package app.alliance.polls;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DurationPickDismissListener implements MessageDialog.DismissListener {

    public final CreatePollFragment fragment;

    public DurationPickDismissListener(CreatePollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        fragment.hideContent();
    }
}

/*
 * Dismiss listener for the vote basis picker: when that picker closes, it calls hideContent on the
 * poll creation form it holds.
 */
package app.alliance.polls;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class VotePickDismissListener implements MessageDialog.DismissListener {

    public final CreatePollFragment fragment;

    public VotePickDismissListener(CreatePollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        fragment.hideContent();
    }
}

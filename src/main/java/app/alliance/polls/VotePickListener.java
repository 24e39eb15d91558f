/*
 * Applies the vote basis picker's choice to the poll creation form. It stores 0 for value 0 and 1
 * for any other value, so voteBy stays 0 or 1 whatever the picker returns, and it shows the option
 * text in the field.
 */
package app.alliance.polls;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;

public final class VotePickListener implements MessageDialog.ButtonListener {

    public final CreatePollFragment fragment;

    public VotePickListener(CreatePollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClicked(MessageDialog dialog, Bundle arguments,
                                int which) {
        PickerDialogValue result = arguments.getParcelable("result");
        int selection = 0;
        if (result.value != 0) {
            selection = 1;
        }
        fragment.voteBy = selection;
        fragment.voteByEdit.setText(result.text);
    }
}

/*
 * Applies the duration picker's choice to the poll creation form. The picked value indexes
 * DURATION_HOURS, so value 1 stores 24 hours, and the option text is shown in the duration field.
 */
package app.alliance.polls;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;

public final class DurationPickListener implements MessageDialog.ButtonListener {

    public final CreatePollFragment fragment;

    public DurationPickListener(CreatePollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClicked(MessageDialog dialog, Bundle arguments,
                                int which) {
        PickerDialogValue result = arguments.getParcelable("result");
        fragment.durationIndex = CreatePollFragment.DURATION_HOURS[result.value];
        fragment.durationEdit.setText(result.text);
    }
}

/*
 * Button listener for the council hours picker. It reads the chosen PickerDialogValue from the
 * result bundle under "result" and writes its id plus one into the view's hoursEt.
 */
package app.settings;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;

public final class PickerResultListener implements MessageDialog.ButtonListener {
    public final CouncilOfPrincipalsView owner;

    public PickerResultListener(CouncilOfPrincipalsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog,
                                Bundle result, int which) {
        PickerDialogValue value = result.getParcelable("result");
        // Ids are zero-based picker indices, so id 4 writes "5" to the field.
        int number = value.id + 1;
        owner.hoursEt.setText(String.valueOf(number));
    }
}

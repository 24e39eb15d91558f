/*
 * Passes the realm picked in the dialog back to the view, calling setRealm with the picked entry's
 * id and name so the subclass reloads its grid.
 */
package org.pelrirel.android.v6.mvc.view.premium.diamonds.transfer;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;

public final class RealmPickerListener implements MessageDialog.ButtonListener {
    public final DiamondsTransferAbstractView view;

    public RealmPickerListener(DiamondsTransferAbstractView view) {
        this.view = view;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle args, int button) {
        // Reads the picked value that the dialog stores under the key result.
        PickerDialogValue value = args.getParcelable("result");
        view.setRealm(value.id, value.name);
    }
}

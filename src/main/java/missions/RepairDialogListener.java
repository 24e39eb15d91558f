/*
 * Button listener on the mission details screen. The repair button closes the dialog and then
 * opens the details fragment's use-item dialog. Any other button leaves the dialog open.
 */
package missions;

import android.os.Bundle;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class RepairDialogListener implements MessageDialog.ButtonListener
{
    public final MissionDetailsFragment fragment;

    public RepairDialogListener(final MissionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(final MessageDialog messageDialog, final Bundle bundle, final int buttonId) {
        if (buttonId == R.id.repair_btn) {
            messageDialog.dismiss();
            this.fragment.showUseItemDialog();
        }
    }
}

/*
 * Handles the upgrade confirmation dialog opened from ImperialRoadFragment. It sends a build
 * request for the stored building id through the fragment's controller, using the args captured
 * when the dialog was opened.
 */
package imperialroad.ui;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import app.imperialroad.ImperialRoadService;

public final class UpgradeConfirmListener implements MessageDialog.ButtonListener {

    public final ImperialRoadFragment fragment;
    public final int buildingId;
    public final Bundle args;

    public UpgradeConfirmListener(ImperialRoadFragment fragment, int buildingId, Bundle args) {
        this.fragment = fragment;
        this.buildingId = buildingId;
        this.args = args;
    }

    @Override
    public final void onButtonClicked(final MessageDialog dialog, Bundle args, int id) {
        // The root view is disabled for any button, before the id check, and only id 111 sends the
        // build.
        fragment.disableRootView();
        if (id == 111) {
            ImperialRoadService.class.cast(ImperialRoadFragment.getUpgradeController(fragment)).createService(this.args).build(buildingId);
        }
    }
}

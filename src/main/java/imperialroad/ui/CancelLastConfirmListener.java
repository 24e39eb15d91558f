/*
 * Reacts to a button press on the cancel-last confirmation dialog. It builds a service from the
 * fragment's controller args and asks it to cancel the stored queue item for the fragment's
 * current controllerId.
 */
package imperialroad.ui;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.commerce.ImperialRoadEntity;
import app.imperialroad.ImperialRoadService;

public final class CancelLastConfirmListener implements MessageDialog.ButtonListener {

    public final ImperialRoadFragment fragment;
    public final ImperialRoadEntity.QueueItem item;

    public CancelLastConfirmListener(ImperialRoadFragment fragment,
                              ImperialRoadEntity.QueueItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle args, int id) {
        // Only button id 111 triggers the cancel, and any other id is ignored. The controller must
        // be an ImperialRoadService or the cast throws.
        if (id == 111) {
            Bundle bundle = fragment.createControllerArgs();
            ImperialRoadService.class.cast(ImperialRoadFragment.getCancelController(fragment)).createService(bundle).cancelLast(this.item.getId(), fragment.controllerId);
        }
    }
}

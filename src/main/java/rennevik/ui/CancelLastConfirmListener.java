package rennevik.ui;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.commerce.RenneVikEntity;
import app.rennevik.RenneVikService;

/**
 * Cancels the last queued level of the road once the dialog reports button id 111.
 */
public final class CancelLastConfirmListener implements MessageDialog.ButtonListener {

    public final RenneVikFragment fragment;
    public final RenneVikEntity.QueueItem item;

    public CancelLastConfirmListener(RenneVikFragment fragment,
                              RenneVikEntity.QueueItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle args, int id) {
        if (id == 111) {
            Bundle bundle = fragment.createControllerArgs();
            // The arguments are built at click time, so they carry the controller id current at
            // that moment.
            RenneVikService.class.cast(RenneVikFragment.getCancelController(fragment)).createService(bundle).cancelLast(this.item.getId(), fragment.controllerId);
        }
    }
}

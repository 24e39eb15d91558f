/*
 * Confirms a government change from the warning dialog: on button id 111 it takes the fragment's
 * controller and asks GovernmentsAsyncService to activate the fragment's governmentId, with the
 * reply going to a GovernmentsListCallback built on the controller's listener. Any other button
 * does nothing here.
 */
package governments2;

import android.os.Bundle;

import app.mvc.controller.BaseController;
import governments.GovernmentsListCallback;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.governments.GovernmentsAsyncService;

public final class ActivateConfirmListener implements MessageDialog.ButtonListener {

    public final GovernmentsFragment fragment;

    public ActivateConfirmListener(GovernmentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle dialogArgs, int buttonId) {
        if (buttonId == 111) {
            BaseController controller = (governments.GovernmentsFragment) GovernmentsFragment.getControllerForActivate(fragment);
            // Read at click time, so the id the fragment holds when the user confirms is the one
            // activated.
            int governmentId = fragment.governmentId;
            AsyncServiceFactory.createAsyncService(GovernmentsAsyncService.class, new GovernmentsListCallback(controller.listener))
                    .activateGovernment(governmentId);
        }
    }
}

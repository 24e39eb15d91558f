/*
 * Handles a button press on a message dialog shown over the spy report. For button index 2 it
 * reads "userId" from the dialog params, sends an invite through a ProfileAsyncService whose
 * results go to the view's controller, and dismisses the dialog. Every other button index does
 * nothing here and leaves the dialog open.
 */
package app.ui.click;

import android.os.Bundle;

import app.service.callbacks4.OwnerResultCallback;
import app.service.callbacks4.ServiceController;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.SpyReportView;

public final class SpyReportInviteListener implements MessageDialog.ButtonListener {
    public final SpyReportView view;

    public SpyReportInviteListener(SpyReportView view) {
        this.view = view;
    }

    @Override
    public void onButtonClicked(MessageDialog dialog, Bundle params, int buttonIndex) {
        if (buttonIndex == 2) {
            // Bundle.getInt returns 0 when "userId" is absent, so the invite would then go to user
            // id 0.
            int userId = params.getInt("userId");
            Class cls = ProfileAsyncService.class;
            // The controller is cast to ServiceController so that it and its listener can be
            // passed to the result callback.
            ServiceController controller = (ServiceController) SpyReportView.controllerOf(view);
            ProfileAsyncService service = (ProfileAsyncService) AsyncServiceFactory.createAsyncService(cls,
                    new OwnerResultCallback(controller, controller.listener));
            service.invite(userId);
            dialog.dismiss();
        }
    }
}

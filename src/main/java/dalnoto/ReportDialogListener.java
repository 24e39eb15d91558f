/*
 * Button handler for the report dialog. It reads the alliance id from the fragment's model, then
 * sends an avatar report for button 111 or a description report for button 112. Each report goes
 * through DalnoToAsyncService with a callback built on the listener of the controller, cast to
 * DescriptionEditLoader.
 */
package dalnoto;

import android.os.Bundle;

import app.alliance.callback.DescriptionEditLoader;
import app.alliance.callback.ArgTabCallback;
import app.alliance.callback.TabCallback;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.description.DalnoToAsyncService;

public final class ReportDialogListener implements MessageDialog.ButtonListener {
    public final DalnoToFragment fragment;

    public ReportDialogListener(DalnoToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle extras, int buttonId) {
        DalnoToAsyncService dalnoToAsyncService;
        // The id is read before the button is checked, so every click, even one that sends
        // nothing, needs the model to be a DalnoToEntity.
        int allianceID = ((DalnoToEntity) DalnoToFragment.getEntityForReportDialog(fragment)).getAllianceId();
        // Any button id other than 111 or 112 sends no request.
        if (buttonId != 111) {
            if (buttonId == 112) {
                // The description report uses a TabCallback, while the avatar report below uses an
                // ArgTabCallback, both routed to the controller's listener.
                dalnoToAsyncService = AsyncServiceFactory.createAsyncService(DalnoToAsyncService.class, new TabCallback(((DescriptionEditLoader) DalnoToFragment.getControllerForReport(fragment)).listener));
                dalnoToAsyncService.reportDescription(allianceID);
            }
        } else {
            dalnoToAsyncService = AsyncServiceFactory.createAsyncService(DalnoToAsyncService.class, new ArgTabCallback(((DescriptionEditLoader) DalnoToFragment.getControllerForAvatarReport(fragment)).listener));
            dalnoToAsyncService.reportAvatar(allianceID);
        }
    }
}

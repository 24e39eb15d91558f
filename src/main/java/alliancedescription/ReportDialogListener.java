/*
 * Handles the buttons of the report dialog built by DalnoToView.showReportDialog. Button 111 sends
 * reportAvatar with an ArgTabCallback, and button 112 sends reportDescription with a TabCallback.
 * Both callbacks wrap the listener of the view's DescriptionEditLoader controller, and both get
 * the alliance id taken from the view's model.
 */
package alliancedescription;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.description.DalnoToAsyncService;

import app.alliance.callback.ArgTabCallback;
import app.alliance.callback.DescriptionEditLoader;
import app.alliance.callback.TabCallback;

public final class ReportDialogListener implements MessageDialog.ButtonListener {
    public final DalnoToView owner;

    public ReportDialogListener(DalnoToView dalnoToView) {
        owner = dalnoToView;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int buttonId) {
        DalnoToView dalnoToView = owner;
        // The id is read before the button is checked, so any button needs a loaded
        // DalnoToEntity model.
        int allianceId = ((DalnoToEntity) DalnoToView.getModelForEdit(dalnoToView)).getAllianceId();
        // 111 reports the avatar, 112 reports the description
        if (buttonId != 111) {
            // Any id other than 111 or 112 starts no request; for those ids the alliance id is
            // read and then dropped.
            if (buttonId == 112) {
                AsyncServiceFactory.createAsyncService(DalnoToAsyncService.class, new TabCallback(((DescriptionEditLoader) DalnoToView.getControllerForLoad(dalnoToView)).listener))
                        .reportDescription(allianceId);
            }
        } else {
            // getControllerForReport and getControllerForLoad return the same controller, so only
            // the callback type differs between the two reports.
            AsyncServiceFactory.createAsyncService(DalnoToAsyncService.class, new ArgTabCallback(((DescriptionEditLoader) DalnoToView.getControllerForReport(dalnoToView)).listener))
                    .reportAvatar(allianceId);
        }
    }
}

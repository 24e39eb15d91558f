/*
 * Handles the buttons of the notice shown when an export request is already pending: button id 112
 * cancels that export through an asynchronous GDPR service and closes the dialog, while any other
 * button id is ignored and leaves the dialog open.
 */
package gdpr;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.gdpr.GDPRService;

import app.callbacks.gdpr.GdprSettingsController;
import app.callbacks.gdpr.PrivacyDataCallback;

public final class ExportConfirmCallback implements MessageDialog.ButtonListener {
    public final PrivacyView privacyView;

    public ExportConfirmCallback(PrivacyView v) {
        privacyView = v;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle extras, int buttonId) {
        switch (buttonId) {
            case 112: {
                Class<GDPRService> callbackClass = GDPRService.class;
                // The service reply goes to a callback built from the listener of the privacy
                // view's controller.
                PrivacyDataCallback callback = new PrivacyDataCallback(((GdprSettingsController) PrivacyView.getPrivacyController(privacyView)).listener);
                GDPRService service = AsyncServiceFactory.createAsyncService(callbackClass, callback);
                service.cancelExportPrivateData();
                dialog.dismiss();
            }
        }
    }
}

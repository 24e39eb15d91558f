/*
 * Handles the buttons of the email input dialog for a data export: button id 111 sends an export
 * request for the entered address and closes the dialog, and button id 112 only closes it.
 */
package gdpr;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.gdpr.GDPRService;

import app.callbacks.gdpr.GdprSettingsController;
import app.callbacks.gdpr.PrivacyCallback;

public final class ExportMailCallback implements MessageDialog.ButtonListener {
    public final PrivacyView privacyView;

    public ExportMailCallback(PrivacyView v) {
        privacyView = v;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle extras, int buttonId) {
        switch (buttonId) {
            case 111: {
                // The address is read from the dialog's extras under the "entered_mail" key and
                // passed to the service as is.
                String givenEmail = extras.getString("entered_mail");
                Class<GDPRService> serviceClass = GDPRService.class;
                PrivacyCallback callback = new PrivacyCallback(((GdprSettingsController) PrivacyView.getMailController(privacyView)).listener);
                // Replies reach the controller's listener through the callback.
                GDPRService service = AsyncServiceFactory.createAsyncService(serviceClass, callback);
                service.exportPrivateData(givenEmail);
                dialog.dismiss();
                break;
            }
            case 112: {
                dialog.dismiss();
            }
        }
    }
}

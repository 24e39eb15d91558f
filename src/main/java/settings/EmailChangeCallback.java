/*
 * Service callback for an email change. It reports any result, with a null bundle, to the
 * updateListener of its EmailSettingsController.
 */
package settings;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class EmailChangeCallback extends AbstractAsyncServiceCallback {
    public final EmailSettingsController controller;

    public EmailChangeCallback(EmailSettingsController controller, Controller.ControllerCallbacks listener) {
        super(listener);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Results arrive only while the inherited callback is non-null; delivery goes through the
        // controller's updateListener.
        if (callback != null) {
            controller.updateListener.onHoldingResult(null, result);
        }
    }
}

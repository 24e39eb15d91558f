/*
 * Forwards the terms-service result, together with the bundle built in TermsController.loadTerms,
 * to that controller's updateListener.
 */
package login2;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class RegisterTermsCallback extends AbstractAsyncServiceCallback {
    public final TermsController controller;
    /**
     * Holds the terms-or-policy choice under the key set in loadTerms.
     */
    public final Bundle args;

    public RegisterTermsCallback(TermsController controller, Controller.ControllerCallbacks listener, Bundle args) {
        super(listener);
        this.controller = controller;
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // There is no check of the inherited callback here, so every result is forwarded with
        // args.
        controller.updateListener.onHoldingResult(args, result);
    }
}

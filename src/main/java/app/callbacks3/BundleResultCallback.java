/*
 * Hands a service result, together with the Bundle captured at construction, to the report
 * controller's update listener.
 */
package app.callbacks3;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class BundleResultCallback extends AbstractAsyncServiceCallback {
    public final ReportController controller;
    public final Bundle bundle;

    public BundleResultCallback(ReportController controller, Bundle bundle, Controller.ControllerCallbacks callback) {
        super(callback);
        this.controller = controller;
        this.bundle = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // A null result is dropped here, so the listener is never called for it and the Bundle
        // goes unused.
        if (result != null) {
            controller.updateListener.onHoldingResult(bundle, result);
        }
    }
}

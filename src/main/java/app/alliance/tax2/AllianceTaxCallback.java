/*
 * Delivers an alliance tax service result to the owning controller's update listener, with a null
 * bundle, but only while the base callback still holds its controller callbacks.
 */
package app.alliance.tax2;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceTaxCallback extends AbstractAsyncServiceCallback {
    public final AllianceTaxController controller;

    public AllianceTaxCallback(AllianceTaxController controller, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            controller.updateListener.onResult(null, entity);
        }
    }
}

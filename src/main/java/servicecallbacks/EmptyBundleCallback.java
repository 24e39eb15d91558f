/*
 * Passes each service result to its owner's holding-result listener together with a new empty
 * bundle.
 */
package servicecallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class EmptyBundleCallback extends
        AbstractAsyncServiceCallback {

    public final CallbackOwner controller;

    public EmptyBundleCallback(CallbackOwner controller,
                               Controller.ControllerCallbacks callback) {
        super(callback);
        this.controller = controller;
    }

    public <E extends Serializable> void onServiceResult(
            E entity) {
        // Neither the callbacks nor the listener is checked for null, so the owner's update
        // listener must be set before a result arrives.
        controller.updateListener
                .onHoldingResult(new Bundle(), entity);
    }
}

/*
 * Service callback that passes every result to an EspionageController2's updateListener with a
 * null bundle, without checking the controller callbacks.
 */
package app.commandcenter2;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SpyReturnForwardCallback extends AbstractAsyncServiceCallback {
    public final EspionageController2 owner;

    public SpyReturnForwardCallback(EspionageController2 owner, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.owner = owner;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        owner.updateListener.onHoldingResult(null, result);
    }
}

/*
 * Service callback that forwards a result, with the bundle fixed at construction, to an
 * EspionageController2's updateListener.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ReturnBundleCallback extends AbstractAsyncServiceCallback {
    public final EspionageController2 owner;
    public final Bundle args;

    public ReturnBundleCallback(EspionageController2 owner, Controller.ControllerCallbacks callbacks, Bundle bundle) {
        super(callbacks);
        this.owner = owner;
        args = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Nothing is forwarded when no controller callbacks were supplied, even though the result
        // goes to the owner, not to them.
        if (callback != null) {
            owner.updateListener.onHoldingResult(args, result);
        }
    }
}

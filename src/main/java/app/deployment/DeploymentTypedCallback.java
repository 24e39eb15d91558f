/*
 * Passes a service result back to the owning presenter's updateListener, together with a Bundle
 * holding the int type fixed at construction. The receiver can tell results apart by that number.
 */
package app.deployment;

import android.os.Bundle;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DeploymentTypedCallback extends AbstractAsyncServiceCallback {
    public final int type;
    public final DeploymentPresenter owner;

    public DeploymentTypedCallback(final DeploymentPresenter owner, Controller.ControllerCallbacks callback, int type) {
        super(callback);
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Delivery proceeds only when the controller callback is non-null, yet the result goes to
        // owner.updateListener rather than to that callback.
        if (callback != null) {
            Bundle holdingData = new Bundle();
            holdingData.putInt("type", type);
            owner.updateListener.onHoldingResult(holdingData, result);
        }
    }

}

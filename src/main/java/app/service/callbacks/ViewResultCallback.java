/*
 * Hands a service result to the HotOffersScreen's update listener, if one is set when the result
 * arrives.
 */
package app.service.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class ViewResultCallback extends AbstractAsyncServiceCallback {
    public final HotOffersScreen owner;

    public ViewResultCallback(HotOffersScreen owner, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.owner = owner;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (owner.updateListener != null) {
            // The bundle is empty, so unlike FinishNowCallback no flag reaches the listener.
            owner.updateListener.onHoldingResult(new Bundle(), result);
        }
    }
}

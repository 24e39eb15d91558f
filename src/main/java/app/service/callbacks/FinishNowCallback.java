/*
 * Forwards a service result to the HotOffersLoader's update listener, together with a bundle whose
 * "is_finish_now" flag holds the finishNow value given at construction.
 */
package app.service.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class FinishNowCallback extends AbstractAsyncServiceCallback {
    public final HotOffersLoader owner;
    public final boolean finishNow;

    public FinishNowCallback(HotOffersLoader owner, Controller.ControllerCallbacks callbacks, boolean finishNow) {
        super(callbacks);
        this.owner = owner;
        this.finishNow = finishNow;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The listener is checked when the result arrives, not at construction; if none is set
        // then, the result is dropped.
        if (owner.updateListener != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_finish_now", finishNow);
            owner.updateListener.onHoldingResult(bundle, result);
        }
    }
}

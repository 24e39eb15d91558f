/*
 * Forwards an asynchronous service result, together with the stored bundle, to the updateListener
 * of the given AttackPageController instead of navigating.
 */
package app.attack;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DelegatingCallback extends AbstractAsyncServiceCallback {
    public final AttackPageController pageController;
    public final Bundle bundle;

    public DelegatingCallback(AttackPageController pageController, ControllerCallbacks listener, Bundle bundle) {
        super(listener);
        this.pageController = pageController;
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Unlike the navigating callbacks, it does not check the inherited callback, so every
        // result, null included, is forwarded.
        pageController.updateListener.onHoldingResult(bundle, result);
    }
}

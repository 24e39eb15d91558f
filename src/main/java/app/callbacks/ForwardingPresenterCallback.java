/*
 * Hands each service result straight to the updateListener of the AttackStep2Loader it holds, with
 * null arguments; the controller callback passed to the constructor is only given to the
 * superclass.
 */
package app.callbacks;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ForwardingPresenterCallback extends AbstractAsyncServiceCallback {
    public final AttackStep2Loader presenter;

    public ForwardingPresenterCallback(AttackStep2Loader presenter, Controller.ControllerCallbacks requestCallback) {
        super(requestCallback);
        this.presenter = presenter;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        this.presenter.updateListener.onHoldingResult(null, result);
    }
}

/*
 * Forwards each service result, together with the Bundle stored at construction, to the
 * updateListener of the AttackStep2Loader it holds; the result reaches the listener whether or not
 * a controller callback was supplied.
 */
package app.callbacks;

import android.os.Bundle;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PresenterArgsCallback extends AbstractAsyncServiceCallback {
    public final AttackStep2Loader presenter;
    public final Bundle args;

    public PresenterArgsCallback(AttackStep2Loader presenter, Controller.ControllerCallbacks requestCallback, Bundle args) {
        super(requestCallback);
        this.presenter = presenter;
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        this.presenter.updateListener.onHoldingResult(this.args, result);
    }
}

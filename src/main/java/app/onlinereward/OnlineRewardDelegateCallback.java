/*
 * Passes every service result straight to the host controller's update listener. The result's type
 * is not checked, and it is forwarded whether or not controller callbacks were supplied.
 */
package app.onlinereward;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class OnlineRewardDelegateCallback extends AbstractAsyncServiceCallback {
    public final OnlineRewardHost host;

    public OnlineRewardDelegateCallback(OnlineRewardHost host, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.host = host;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Null goes first and the result is unchanged, so a null result is forwarded as well.
        this.host.updateListener.handleResult(null, result);
    }
}

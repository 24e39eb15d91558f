/*
 * Sends each service result to the host's update listener as it is, without checking for
 * controller callbacks or the result's type.
 */
package app.onlinereward;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class OnlineRewardForwardCallback extends AbstractAsyncServiceCallback {
    public final OnlineRewardHost host;

    public OnlineRewardForwardCallback(OnlineRewardHost host, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.host = host;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // This works the same way as OnlineRewardDelegateCallback.
        this.host.updateListener.handleResult(null, result);
    }
}

/*
 * Forwards a service result to the spy controller's update listener. Along with it goes a Bundle
 * carrying the user id under "userId", which tells the listener which user the result belongs to.
 */
package app.commandcenter2;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class UserIdCallback2 extends AbstractAsyncServiceCallback {
    public final SpyController owner;
    public final int userId;

    public UserIdCallback2(SpyController owner, ControllerCallbacks callbacks, int userId) {
        super(callbacks);
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        owner.updateListener.onHoldingResult(bundle, result);
    }
}

/*
 * Forwards a service result to the ProfileHandler's update listener with a bundle carrying the
 * user name given at construction.
 */
package alliancemembers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller.ControllerCallbacks;

public final class UserNameCallback extends AbstractAsyncServiceCallback {
    public final ProfileHandler parent;
    public final String userName;

    public UserNameCallback(ProfileHandler profileHandler, ControllerCallbacks parent2, String userName2) {
        super(parent2);
        this.parent = profileHandler;
        this.userName = userName2;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // A null name is stored as given, and the listener is read when the result arrives.
        Bundle bundle = new Bundle();
        bundle.putString("userName", this.userName);
        this.parent.updateListener.onHoldingResult(bundle, e);
    }
}

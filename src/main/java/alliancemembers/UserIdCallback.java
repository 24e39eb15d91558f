/*
 * Forwards a service result to the ProfileHandler's update listener with a bundle carrying the
 * numeric user id and a fromAllianceMembers flag.
 */
package alliancemembers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller.ControllerCallbacks;

public final class UserIdCallback extends AbstractAsyncServiceCallback {
    public final ProfileHandler parent;
    public final int userId;

    public UserIdCallback(ProfileHandler profileHandler, ControllerCallbacks parent2, int i) {
        super(parent2);
        this.parent = profileHandler;
        this.userId = i;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // The result reaches the parent's update listener only while the base class's controller
        // callback is non-null.
        if (this.callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("userId", this.userId);
            bundle.putBoolean("fromAllianceMembers", true);
            this.parent.updateListener.onHoldingResult(bundle, e);
        }
    }
}

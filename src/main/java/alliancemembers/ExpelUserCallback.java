/*
 * Tells the ProfileHandler's update listener that expelling a user has finished, tagging the
 * result with the expelUser key.
 */
package alliancemembers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller.ControllerCallbacks;

public final class ExpelUserCallback extends AbstractAsyncServiceCallback {
    public final ProfileHandler parent;

    public ExpelUserCallback(ProfileHandler profileHandler, ControllerCallbacks parent2) {
        super(parent2);
        this.parent = profileHandler;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // The helper builds the bundle from this key and true; the listener receives the service
        // result unchanged next to it.
        Bundle bundle = android.support.v4.media.SharedHelpers.booleanBundle("expelUser", true);
        this.parent.updateListener.onHoldingResult(bundle, e);
    }
}

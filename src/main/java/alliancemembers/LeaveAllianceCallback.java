/*
 * Tells the ProfileHandler's update listener that leaving the alliance has finished, tagging the
 * result with the laeveAlliance key.
 */
package alliancemembers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller.ControllerCallbacks;

public final class LeaveAllianceCallback extends AbstractAsyncServiceCallback {
    public final ProfileHandler parent;

    public LeaveAllianceCallback(ProfileHandler profileHandler, ControllerCallbacks parent2) {
        super(parent2);
        this.parent = profileHandler;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // The key is matched by its exact spelling, so renaming it changes what the listener
        // receives; the helper builds the bundle from the key and true.
        Bundle bundle = android.support.v4.media.SharedHelpers.booleanBundle("laeveAlliance", true);
        this.parent.updateListener.onHoldingResult(bundle, e);
    }
}

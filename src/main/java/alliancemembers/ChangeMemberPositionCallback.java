/*
 * Reports a finished member position change to the ProfileHandler's update listener and tags the
 * result with the changeMemberPosition key.
 */
package alliancemembers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller.ControllerCallbacks;

public final class ChangeMemberPositionCallback extends AbstractAsyncServiceCallback {
    public final ProfileHandler parent;

    public ChangeMemberPositionCallback(ProfileHandler profileHandler, ControllerCallbacks parent2) {
        super(parent2);
        this.parent = profileHandler;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // The bundle comes from the helper, built from this key and true; the key is what sets
        // this result apart from the other flagged results sent to the same listener.
        Bundle bundle = android.support.v4.media.SharedHelpers.booleanBundle("changeMemberPosition", true);
        this.parent.updateListener.onHoldingResult(bundle, e);
    }
}

/*
 * Tells the ProfileHandler's update listener that removing a member from a group has finished,
 * tagging the result with the expelMemberFromGroupe key.
 */
package alliancemembers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller.ControllerCallbacks;

public final class ExpelMemberCallback extends AbstractAsyncServiceCallback {
    public final ProfileHandler parent;

    public ExpelMemberCallback(ProfileHandler profileHandler, ControllerCallbacks parent2) {
        super(parent2);
        this.parent = profileHandler;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // The helper builds the bundle from this key and true; only the key separates this result
        // from the other flagged results on the same listener.
        Bundle bundle = android.support.v4.media.SharedHelpers.booleanBundle("expelMemberFromGroupe", true);
        this.parent.updateListener.onHoldingResult(bundle, e);
    }
}

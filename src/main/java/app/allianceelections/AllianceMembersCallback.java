/*
 * An async service callback that tags each result with the requesting user's id and an
 * alliance-members marker, then passes the result to the owning service's update listener.
 */
package app.allianceelections;

import android.os.Bundle;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceMembersCallback extends AbstractAsyncServiceCallback {
    public final AllianceElectionsService owner;
    public final int userId;

    public AllianceMembersCallback(AllianceElectionsService owner, Controller.ControllerCallbacks callbacks, int userId) {
        super(callbacks);
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // When the inherited callback is null, the result is dropped and the listener is never
        // called.
        if (callback != null) {
            // These keys let the listener tell which user the result belongs to and that it came
            // from this request.
            Bundle updateListenerBundle = new Bundle();
            updateListenerBundle.putInt("userId", userId);
            updateListenerBundle.putBoolean("fromAllianceMembers", true);
            owner.updateListener.onHoldingResult(updateListenerBundle, e);
        }
    }
}

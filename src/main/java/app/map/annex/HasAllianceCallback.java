/*
 * Opens MissionsViewFragment with a missions result and a Bundle holding hasAlliance;
 * MessageMissionsCallback creates it once no blocking message is found.
 */
package app.map.annex;

import android.os.Bundle;
import android.support.v4.media.SharedHelpers;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import missions.MissionsViewFragment;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class HasAllianceCallback extends AbstractAsyncServiceCallback {

    public HasAllianceCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The "hasAlliance" argument takes the alliance membership that the missions result
            // carries.
            Bundle args = SharedHelpers.booleanBundle("hasAlliance", result instanceof MissionsPersonalEntity && ((MissionsPersonalEntity) result).isInAlliance());
            // The flag is false for a null result or any type other than MissionsPersonalEntity,
            // since instanceof fails there; the result itself still goes to the fragment uncast.
            NavigationRequest request = new NavigationRequest(MissionsViewFragment.class, result, args);
            callback.onNavigate(request);
        }
    }
}

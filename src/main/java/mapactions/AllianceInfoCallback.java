/*
 * Turns a loaded personal-missions result into navigation to MissionsViewFragment, carrying the
 * result and a hasAlliance flag. MessageMissionCallback creates it with its owner's listener once
 * the map message check passes.
 */
package mapactions;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import missions.MissionsViewFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceInfoCallback extends AbstractAsyncServiceCallback {

    public AllianceInfoCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        ControllerCallbacks cb = this.callback;
        // The callback inherited from AbstractAsyncServiceCallback may be null; then the result is
        // dropped and nothing navigates.
        if (cb == null) {
            return;
        }
        // hasAlliance is true only for a MissionsPersonalEntity whose isInAlliance() is true; a
        // null result or any other type gives false, since instanceof is false for null.
        NavigationRequest route = new NavigationRequest<>(MissionsViewFragment.class,
                result,
                android.support.v4.media.SharedHelpers.booleanBundle("hasAlliance", result instanceof MissionsPersonalEntity && ((MissionsPersonalEntity) result).isInAlliance()));
        cb.onNavigate(route);
    }
}

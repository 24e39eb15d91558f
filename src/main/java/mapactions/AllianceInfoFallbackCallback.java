/*
 * Turns a loaded personal-missions result into navigation to MissionsViewFragment with a
 * hasAlliance flag. It is created by MessageMissionsLoaderCallback and
 * MessagePersonalMissionsCallback for their follow-up request.
 */
package mapactions;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import missions.MissionsViewFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceInfoFallbackCallback extends AbstractAsyncServiceCallback {

    public AllianceInfoFallbackCallback(ControllerCallbacks cb) {
        super(cb);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E data) {
        ControllerCallbacks navCallback = this.callback;
        // A null inherited callback means the result is dropped without navigating.
        if (navCallback == null) {
            return;
        }
        // The flag is false for null data or a non-MissionsPersonalEntity, and otherwise mirrors
        // isInAlliance(); the data itself is passed on unchanged whatever its type.
        NavigationRequest navRequest = new NavigationRequest<>(MissionsViewFragment.class,
                data,
                android.support.v4.media.SharedHelpers.booleanBundle("hasAlliance", data instanceof MissionsPersonalEntity && ((MissionsPersonalEntity) data).isInAlliance()));
        navCallback.onNavigate(navRequest);
    }
}

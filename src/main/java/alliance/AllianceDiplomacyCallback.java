/*
 * Sends a diplomacy service result on to the diplomacy fragment. A has_rights flag read from the
 * entity goes along in a bundle.
 */
package alliance;

import android.os.Bundle;
import android.support.v4.media.SharedHelpers;

import java.io.Serializable;

import app.alliance.diplomacy3.AllianceDiplomacyFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceDiplomacyCallback extends AbstractAsyncServiceCallback {
    public AllianceDiplomacyCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            boolean hasRights = false;
            // A result of another type, or null, fails this check, so hasRights stays false and
            // the result is still forwarded rather than throwing.
            if (result instanceof AllianceDiplomacyCurrentEntity) {
                hasRights = ((AllianceDiplomacyCurrentEntity) result).getHasRights();
            }
            Class fragmentClass = AllianceDiplomacyFragment.class;
            // The key is has_rights with an underscore, while the treasury and tax callbacks use
            // hasRights.
            Bundle bundle = SharedHelpers.booleanBundle("has_rights", hasRights);
            callback.onNavigate(new NavigationRequest<>(fragmentClass, result, bundle));
        }
    }
}

/*
 * Navigates to the diplomacy fragment with the service result and a has_rights flag taken from it.
 * The body matches CurrentDiplomacyCallback line for line.
 */
package app.alliance.diplomacy;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.alliance.diplomacy3.AllianceDiplomacyFragment;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CurrentDiplomacyRightsCallback extends AbstractAsyncServiceCallback {
    public CurrentDiplomacyRightsCallback(ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The default false is kept for a null result or any type other than
            // AllianceDiplomacyCurrentEntity. Only an entity of that type supplies its own
            // getHasRights value.
            boolean hasRights = false;
            if (result instanceof AllianceDiplomacyCurrentEntity) {
                AllianceDiplomacyCurrentEntity entity = (AllianceDiplomacyCurrentEntity) result;
                hasRights = entity.getHasRights();
            }
            Bundle arg = new Bundle();
            arg.putBoolean("has_rights", hasRights);
            NavigationRequest request = new NavigationRequest<>(AllianceDiplomacyFragment.class, result, arg);
            callback.onNavigate(request);
        }
    }
}

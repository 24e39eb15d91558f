package alliance;

import android.os.Bundle;
import android.support.v4.media.SharedHelpers;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.alliance.lorlezo.LorleZoGeneralTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.alliance.lorlezo.LorleZoTabsFragment;

/**
 * Turns a premium-tab service result into navigation to the premium tabs fragment, passing the raw
 * result plus an alliance-membership flag.
 */
public final class LorleZoTabCallback extends AbstractAsyncServiceCallback {
    public LorleZoTabCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            boolean isInAlliance = false;
            // Any other result type, including null, leaves the flag false rather than failing, so
            // the fragment opens as not in an alliance.
            if (result instanceof LorleZoGeneralTabEntity) {
                isInAlliance = ((LorleZoGeneralTabEntity) result).getHasAlliance();
            }
            Class fragmentClass = LorleZoTabsFragment.class;
            // The fragment reads this flag under the key "IS_IN_ALLIANCE"; the key must match
            // exactly.
            Bundle bundle = SharedHelpers.booleanBundle("IS_IN_ALLIANCE", isInAlliance);
            callback.onNavigate(new NavigationRequest<>(fragmentClass, result, bundle));
        }
    }
}

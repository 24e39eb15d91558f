/*
 * Turns the service result into navigation to AlliancePremiumTabsFragment, passing the result on
 * together with a bundle that holds the IS_IN_ALLIANCE flag.
 */
package alliance;

import android.os.Bundle;
import android.support.v4.media.SharedHelpers;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumGeneralTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumTabsFragment;

public final class AlliancePremiumTabCallback extends AbstractAsyncServiceCallback {
    public AlliancePremiumTabCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // With no controller callback set, the result is dropped and nothing navigates.
        if (callback != null) {
            // The flag stays false for any result that is not an AlliancePremiumGeneralTabEntity,
            // so the tabs then open as for a player outside an alliance.
            boolean isInAlliance = false;
            if (result instanceof AlliancePremiumGeneralTabEntity) {
                isInAlliance = ((AlliancePremiumGeneralTabEntity) result).getHasAlliance();
            }
            Class fragmentClass = AlliancePremiumTabsFragment.class;
            // AlliancePremiumTabController reads this same key from its arguments to decide what
            // tab 2 loads.
            Bundle bundle = SharedHelpers.booleanBundle("IS_IN_ALLIANCE", isInAlliance);
            callback.onNavigate(new NavigationRequest<>(fragmentClass, result, bundle));
        }
    }
}

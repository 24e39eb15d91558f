/*
 * Turns the result of an alliance premium general-tab request into a navigation to
 * AlliancePremiumTabsFragment. The result becomes the model, and an IS_IN_ALLIANCE flag goes in
 * the arguments.
 */
package app.premium4;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumTabsFragment;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumGeneralTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AlliancePremiumGeneralTabCallback extends AbstractAsyncServiceCallback {
    public AlliancePremiumGeneralTabCallback(ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // With no controller callbacks the result is dropped and nothing navigates.
        if (this.callback == null) return;
        // The flag is false for any result that is not an AlliancePremiumGeneralTabEntity, null
        // included, because instanceof fails on null.
        boolean isInAlliance = result instanceof AlliancePremiumGeneralTabEntity
                && ((AlliancePremiumGeneralTabEntity) result).getHasAlliance();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_IN_ALLIANCE", isInAlliance);
        this.callback.onNavigate(new NavigationRequest<>(
                AlliancePremiumTabsFragment.class, result, bundle));
    }
}

/*
 * Turns a finished service result into navigation to the treasury fragment. It sends the result on
 * together with a bundle holding the entity's hasRights flag.
 */
package alliance;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.treasury.TreasuryFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryActionsTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceDiamondTreasuryCallback extends AbstractAsyncServiceCallback {
    public AllianceDiamondTreasuryCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // With no controller callback attached, the result is dropped and nothing is built.
        if (callback != null) {
            Bundle b = new Bundle();
            // The result must be an AllianceDiamondTreasuryActionsTabEntity, or this cast throws
            // ClassCastException before any navigation.
            b.putBoolean("hasRights", ((AllianceDiamondTreasuryActionsTabEntity)
                    result).getHasRights());
            // This is the app.alliance.treasury fragment, not the alliancetreasury one.
            Class fragmentClass = TreasuryFragment.class;
            callback.onNavigate(new NavigationRequest<>(fragmentClass, result, b));
        }
    }
}

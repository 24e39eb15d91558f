/*
 * Opens TreasuryFragment for an alliance diamond-treasury actions result. The result goes in as
 * the entity and its hasRights flag as a bundle argument.
 */
package app.build.callbacks;

import android.os.Bundle;

import app.alliance.treasury.TreasuryFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryActionsTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DiamondTreasuryCallback extends AbstractAsyncServiceCallback {
    public DiamondTreasuryCallback(ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A fresh bundle is made for each result and holds only the hasRights key. The cast
            // throws if the result is of another type.
            Bundle arguments = new Bundle();
            arguments.putBoolean("hasRights", ((AllianceDiamondTreasuryActionsTabEntity) result).getHasRights());
            NavigationRequest request = new NavigationRequest<>(TreasuryFragment.class, result, arguments);
            callback.onNavigate(request);
        }
    }
}

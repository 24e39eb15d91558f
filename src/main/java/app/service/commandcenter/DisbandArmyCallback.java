/*
 * Opens DisbandArmyFragment with the service result as its model and no arguments bundle, provided
 * controller callbacks are present.
 */
package app.service.commandcenter;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.disband.DisbandArmyEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import disband.DisbandArmyFragment;

public final class DisbandArmyCallback extends AbstractAsyncServiceCallback {

    public DisbandArmyCallback(final Controller.ControllerCallbacks ctrlCallback) {
        super(ctrlCallback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E model) {
        if (callback != null) {
            // The result must be a DisbandArmyEntity; any other type makes the cast throw
            // ClassCastException.
            callback.onNavigate(new NavigationRequest<>(DisbandArmyFragment.class,
                (DisbandArmyEntity) model, null));
        }
    }
}

/*
 * Turns the disband-army service result into a navigation to DisbandArmyFragment. The result is
 * cast to DisbandArmyEntity and passed as the screen's data with no extras. Nothing happens when
 * no controller listener is attached.
 */
package app.disband;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import disband.DisbandArmyFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.disband.DisbandArmyEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DisbandArmyCallback extends AbstractAsyncServiceCallback {

    public DisbandArmyCallback(ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A null result casts to null and still navigates, while any other Serializable type
            // throws ClassCastException here.
            NavigationRequest request = new NavigationRequest<>(DisbandArmyFragment.class, (DisbandArmyEntity) result, null);
            callback.onNavigate(request);
        }
    }

}

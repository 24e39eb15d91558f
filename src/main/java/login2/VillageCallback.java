/*
 * Navigates to VillageView with the result cast to VillageEntity and the stored bundle. The
 * request asks for the back stack to be cleared.
 */
package login2;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.village2.VillageView;

public final class VillageCallback extends AbstractAsyncServiceCallback {
    /**
     * When created by RegisterPlayerCallback, this bundle carries send_register_and_device and
     * arg_dismiss_register_dialog, both set to true.
     */
    public final Bundle args;

    public VillageCallback(Bundle args, Controller.ControllerCallbacks listener) {
        super(listener);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        NavigationRequest navigationRequest =
                new NavigationRequest(VillageView.class, (VillageEntity) result, args);
        navigationRequest.clearBackStack = true;
        // The inherited callback is used with no null check, so it must be set by the time the
        // result arrives.
        callback.onNavigate(navigationRequest);
    }
}

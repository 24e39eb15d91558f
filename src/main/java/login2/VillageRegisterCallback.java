/*
 * Navigates to VillageView with the result cast to VillageEntity and a new bundle that sets
 * send_register_and_device to true.
 */
package login2;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.village2.VillageView;

public final class VillageRegisterCallback extends AbstractAsyncServiceCallback {
    public VillageRegisterCallback(Controller.ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        Bundle args = new Bundle();
        args.putBoolean("send_register_and_device", true);
        // Unlike VillageCallback, this request leaves clearBackStack unset and passes only the one
        // flag.
        NavigationRequest navigationRequest =
                new NavigationRequest(VillageView.class, (VillageEntity) result, args);
        // The inherited callback is called without a null check, so it must be non-null.
        callback.onNavigate(navigationRequest);
    }
}

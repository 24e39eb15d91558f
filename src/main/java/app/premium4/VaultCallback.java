/*
 * Turns an async service result into a request to navigate to DiamondsVaultFragment. The result is
 * cast to VaultEntity and sent with no extras. If the controller callbacks are null, navigation
 * does not happen.
 */
package app.premium4;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import premium2.DiamondsVaultFragment;

import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class VaultCallback extends AbstractAsyncServiceCallback {
    public VaultCallback(ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            this.callback.onNavigate(new NavigationRequest<>(DiamondsVaultFragment.class, (VaultEntity) result, null));
        }
    }
}

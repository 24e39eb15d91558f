/*
 * Async service callback that opens DiamondsVaultFragment with the result as its data; the result
 * must be a VaultEntity.
 */
package app.home.navigation;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import premium2.DiamondsVaultFragment;

import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class VaultCallback extends AbstractAsyncServiceCallback {
    public VaultCallback(ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // No navigation happens when the base class holds no callback. The third argument, which
        // carries an arguments Bundle elsewhere, is null, so no extra arguments are attached.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(DiamondsVaultFragment.class,
                    (VaultEntity)result, null);
            callback.onNavigate(request);
        }
    }
}

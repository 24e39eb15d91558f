/*
 * Opens DiamondsVaultFragment with the service result as a VaultEntity and no arguments, provided
 * the inherited callback is set.
 */
package app.controller.callbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import premium2.DiamondsVaultFragment;

public final class VaultCallback extends AbstractAsyncServiceCallback {

    public VaultCallback(Controller.ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback == null) return;

        // The cast runs only after the null check, so a result of another type raises
        // ClassCastException only when navigation would happen; a null result passes through.
        this.callback.onNavigate(new NavigationRequest<>(DiamondsVaultFragment.class,
                (VaultEntity) result, null));
    }
}

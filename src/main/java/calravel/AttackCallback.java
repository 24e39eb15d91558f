/*
 * Forwards an attack service result to the attack dialog screen by wrapping it in a navigation
 * request with the bundle supplied at construction.
 */
package calravel;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.dialog.AttackFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AttackCallback extends AbstractAsyncServiceCallback {

    public final Bundle bundle;

    public AttackCallback(Bundle bundle, Controller.ControllerCallbacks callback) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(
            E entity) {
        if (this.callback != null) {
            // The cast requires the result to be an AttackEntity or null; any other type throws
            // ClassCastException before navigation, and nothing happens when no controller
            // callbacks are set.
            NavigationRequest navigationRequest = new NavigationRequest<>(
                    AttackFragment.class, (AttackEntity) entity,
                    bundle);
            callback.onNavigate(navigationRequest);
        }
    }

}

/*
 * Turns an asynchronous service result into a navigation request that opens AttackFragment,
 * carrying the result as an AttackEntity and the Bundle given at construction. Nothing happens
 * when the inherited callback is null.
 */
package app.callbacks;

import android.os.Bundle;

import app.attack.dialog.AttackFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AttackCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public AttackCallback(Bundle args, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (this.callback != null) {
            // The cast throws ClassCastException if the service delivers anything other than an
            // AttackEntity.
            NavigationRequest<AttackEntity> request =
                    new NavigationRequest<>(AttackFragment.class, (AttackEntity) entity, this.args);
            this.callback.onNavigate(request);
        }
    }
}

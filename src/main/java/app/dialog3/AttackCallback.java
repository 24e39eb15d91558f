/*
 * Navigates to AttackFragment once the attack data arrives, passing the loaded AttackEntity and
 * the Bundle given at construction as the fragment's arguments.
 */
package app.dialog3;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.dialog.AttackFragment;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Callback for the attack loading result
 */
public final class AttackCallback extends AbstractAsyncServiceCallback {
    /**
     * Stored unchanged and forwarded as the navigation request's arguments.
     */
    public final Bundle args;

    public AttackCallback(Bundle extra, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        args = extra;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // No navigation happens when the controller callbacks are null.
        if (callback != null) {
            NavigationRequest<AttackEntity> request = new NavigationRequest<>(AttackFragment.class, (AttackEntity)entity, args);
            callback.onNavigate(request);
        }
    }
}

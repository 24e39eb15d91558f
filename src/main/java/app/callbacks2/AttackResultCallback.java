/*
 * Turns a finished attack request into navigation: the result is opened in AttackFragment together
 * with the bundle given at construction. The result must be an AttackEntity or the cast throws,
 * and nothing happens while the callback listener is null.
 */
package app.callbacks2;

import android.os.Bundle;

import app.attack.dialog.AttackFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AttackResultCallback extends AbstractAsyncServiceCallback {
    public final Bundle arguments;

    public AttackResultCallback(Bundle bundle, Controller.ControllerCallbacks listener) {
        super(listener);
        arguments = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            NavigationRequest<?> navigationRequest = new NavigationRequest<>(AttackFragment.class, (AttackEntity) result, arguments);
            callback.onNavigate(navigationRequest);
        }
    }
}

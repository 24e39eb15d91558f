/*
 * Opens the attack fragment with the service's AttackEntity result. The Bundle given at
 * construction serves as its arguments instead of a new one, and nothing is navigated while the
 * inherited callback is null.
 */
package ui;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.dialog.AttackFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AttackCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;

    public AttackCallback(Bundle bundle, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        // Only the reference is kept, so changes the caller makes to this Bundle before the result
        // arrives appear in the request.
        this.args = bundle;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            this.callback.onNavigate(new NavigationRequest(AttackFragment.class, (AttackEntity) result, this.args));
        }
    }
}

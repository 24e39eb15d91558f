/*
 * Opens the attack fragment with the AttackEntity returned by the service and the caller's Bundle
 * as arguments, doing nothing while the inherited callback is null.
 */
package ui;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.dialog.AttackFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AttackWithArgsCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public AttackWithArgsCallback(Bundle bundle, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.args = bundle;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // Because args is stored by reference, the request sees the Bundle's current contents,
            // not a snapshot from construction. The cast throws ClassCastException for a non-null
            // result of another type.
            this.callback.onNavigate(new NavigationRequest(AttackFragment.class, (AttackEntity) result, this.args));
        }
    }
}

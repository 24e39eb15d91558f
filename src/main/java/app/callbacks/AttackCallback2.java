/*
 * Turns a finished asynchronous service result into navigation. onServiceResult casts the result
 * to AttackEntity and asks the controller callbacks to open AttackFragment with it, along with the
 * Bundle given at construction. Nothing happens when the inherited callback is null.
 */
package app.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.dialog.AttackFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AttackCallback2 extends AbstractAsyncServiceCallback {

    /**
     * Stored by reference and forwarded unchanged as the navigation extras.
     */
    public final Bundle extras;

    public AttackCallback2(Bundle extras, Controller.ControllerCallbacks callback) {
        super(callback);
        this.extras = extras;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            NavigationRequest navigationRequest = new NavigationRequest<>(AttackFragment.class,
                    (AttackEntity)result, extras);
            callback.onNavigate(navigationRequest);
        }
    }
}

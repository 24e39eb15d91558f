/*
 * Opens AttackFragment with the AttackEntity returned by an asynchronous service and the bundle
 * given at construction. When the inherited navigation callback is null, it does nothing.
 */
package app.attack;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.dialog.AttackFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AttackTargetCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public AttackTargetCallback(Bundle bundle, ControllerCallbacks listener) {
        super(listener);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A non-null result of another type fails this cast with ClassCastException, while a
            // null result navigates with no entity.
            callback.onNavigate(new NavigationRequest<>(AttackFragment.class, (AttackEntity) result, bundle));
        }
    }
}

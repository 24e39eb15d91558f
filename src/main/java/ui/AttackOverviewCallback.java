/*
 * Navigates to the attack fragment once the service answers, passing the result as an AttackEntity
 * and the constructor's Bundle as arguments. It is skipped when the inherited callback is null.
 */
package ui;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.dialog.AttackFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AttackOverviewCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;

    public AttackOverviewCallback(Bundle bundle, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.args = bundle;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // The cast throws ClassCastException for any non-null result of another type; null
            // reaches NavigationRequest unchanged. The args Bundle is the caller's own object, not
            // a copy.
            this.callback.onNavigate(new NavigationRequest(AttackFragment.class, (AttackEntity) result, this.args));
        }
    }
}

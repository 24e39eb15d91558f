/*
 * Receives the attack step two service result and navigates to AttackStep2View with the result
 * cast to AttackStep2Entity and the stored extras. AttackStep2Loader builds it with its own input
 * bundle, so the view gets the same keys the loader read.
 */
package app.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.dialog.AttackStep2View;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AttackStep2Callback extends AbstractAsyncServiceCallback {
    public final Bundle extras;

    public AttackStep2Callback(Bundle extras, Controller.ControllerCallbacks callback) {
        super(callback);
        this.extras = extras;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A result of another type fails the cast with ClassCastException, while a null result
            // passes through as a null entity.
            NavigationRequest navigationRequest = new NavigationRequest<>(AttackStep2View.class,
                    (AttackStep2Entity)result, extras);
            callback.onNavigate(navigationRequest);
        }
    }
}

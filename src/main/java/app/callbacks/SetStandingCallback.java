/*
 * Opens SetStandingView with the service result cast to SetStandingEntity and the Bundle given at
 * construction as extras. It does nothing when the inherited callback is null.
 */
package app.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.diplomacy3.SetStandingView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.SetStandingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SetStandingCallback extends AbstractAsyncServiceCallback {
    /**
     * Stored by reference, not copied, and passed on as it stands when the result arrives.
     */
    public final Bundle extras;

    public SetStandingCallback(Bundle extras, Controller.ControllerCallbacks callback) {
        super(callback);
        this.extras = extras;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            NavigationRequest navigationRequest = new NavigationRequest<>(SetStandingView.class,
                    (SetStandingEntity)result, extras);
            callback.onNavigate(navigationRequest);
        }
    }
}

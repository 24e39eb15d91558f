/*
 * Navigates to ChooseRealmFragment once the choose-realm service answers. It carries the result as
 * a ChooseRealmEntity and uses the bundle given at construction as arguments.
 */
package app.home.navigation;

import android.os.Bundle;

import app.chooserealm.ChooseRealmFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ChooseRealmCallback extends AbstractAsyncServiceCallback {

    /**
     * Caller's bundle, passed unchanged into the navigation request.
     */
    public final Bundle bundle;

    public ChooseRealmCallback(Bundle bundle, Controller.ControllerCallbacks listener) {
        super(listener);
        this.bundle = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast throws ClassCastException if the service returns any other type, and it
            // runs only when callback is non-null.
            NavigationRequest request =
                    new NavigationRequest(ChooseRealmFragment.class,
                            (ChooseRealmEntity) result, bundle);
            callback.onNavigate(request);
        }
    }
}

/*
 * Navigates to EndRealmFragment with the end-realm service's result as an EndRealmEntity and no
 * bundle.
 */
package app.home.navigation;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import login.EndRealmFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class EndRealmCallback extends AbstractAsyncServiceCallback {

    public EndRealmCallback(Controller.ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result must be an EndRealmEntity or the cast throws ClassCastException. With a
            // null callback no cast happens at all.
            NavigationRequest request =
                    new NavigationRequest(EndRealmFragment.class, (EndRealmEntity) result, null);
            callback.onNavigate(request);
        }
    }
}

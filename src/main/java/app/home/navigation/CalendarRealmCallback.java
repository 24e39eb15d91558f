/*
 * Navigates to RealmInfoTab with the calendar service's realm-info result as the entity and no
 * bundle.
 */
package app.home.navigation;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import realms.RealmInfoTab;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CalendarRealmCallback extends AbstractAsyncServiceCallback {

    public CalendarRealmCallback(Controller.ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Skips navigation when callback is null.
        if (callback != null) {
            // The raw NavigationRequest takes the result without a cast, so any Serializable
            // result is accepted.
            NavigationRequest request =
					new NavigationRequest(RealmInfoTab.class, result, null);
            callback.onNavigate(request);
        }
    }
}

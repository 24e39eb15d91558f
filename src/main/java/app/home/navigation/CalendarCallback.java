/*
 * Async service callback that, once a result arrives, asks the controller callbacks to navigate to
 * RealmInfoTab, passing the result as the request's data.
 */
package app.home.navigation;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import realms.RealmInfoTab;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CalendarCallback extends AbstractAsyncServiceCallback {

    public CalendarCallback(ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // With no callback the result is dropped. The result is passed uncast, unlike the messages
        // and vault callbacks.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(RealmInfoTab.class, result, null);
            callback.onNavigate(request);
        }
    }
}

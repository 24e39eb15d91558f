/*
 * Navigates to AllianceTabsFragment with the async result as its data. The same fragment class is
 * given to the AsyncServiceCallbackForView parent. The result is neither cast nor checked, so null
 * also reaches the request.
 */
package app.tournaments;

import java.io.Serializable;

import app.alliance5.AllianceTabsFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

public final class DirectViewCallback extends AsyncServiceCallbackForView {
    public DirectViewCallback(ControllerCallbacks callback) {
        super(callback, AllianceTabsFragment.class);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        callback.onNavigate(new NavigationRequest<>(AllianceTabsFragment.class, result, null));
    }
}

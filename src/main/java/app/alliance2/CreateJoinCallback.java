package app.alliance2;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.alliance5.AllianceTabsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

/**
 * Navigates to the alliance tabs screen, carrying the loaded entity as its data.
 */
public final class CreateJoinCallback extends AsyncServiceCallbackForView {

    public CreateJoinCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks, AllianceTabsFragment.class);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // The entity is passed on unchanged as the navigation payload, single-top to the screen that
        // the call's start announced, as the base callback posts it.
        NavigationRequest<E> navData = new NavigationRequest<>(AllianceTabsFragment.class, entity, null);
        navData.singleTop = true;
        acquireCurrentCallback();
        callback.onNavigate(navData);
    }
}

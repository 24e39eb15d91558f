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
        // The entity is passed on unchanged as the navigation payload.
        NavigationRequest<E> navData = new NavigationRequest<>(AllianceTabsFragment.class, entity, null);
        callback.onNavigate(navData);
    }
}

/*
 * Handles a service result by navigating to AllianceTabsFragment; the same fragment class is also
 * given to the AsyncServiceCallbackForView constructor, alongside the controller callbacks.
 */
package app.service.callbacks2;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

import app.alliance5.AllianceTabsFragment;

public final class ViewServiceResultCallback extends AsyncServiceCallbackForView {

    public ViewServiceResultCallback(final Controller.ControllerCallbacks ctrlCallback) {
        super(ctrlCallback, AllianceTabsFragment.class);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E model) {
        // The model is forwarded uncast, so any Serializable result reaches the fragment as
        // delivered, with no bundle.
        callback.onNavigate(new NavigationRequest<>(AllianceTabsFragment.class, model, null));
    }
}

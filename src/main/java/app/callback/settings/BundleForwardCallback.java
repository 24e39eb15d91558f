/*
 * Serves as the service callback for loads whose result opens the babysitting view, so the view
 * itself decides how to read the result. The extras bundle is carried exactly as it was given to
 * the constructor.
 */
package app.callback.settings;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.babysitting.views.BabysittingView;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Navigates to the babysitting view with the raw service result and the stored extras, leaving the
 * result uncast.
 */
public final class BundleForwardCallback extends AbstractAsyncServiceCallback {
    public final Bundle extras;

    public BundleForwardCallback(Bundle extras, Controller.ControllerCallbacks controller) {
        super(controller);
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // When the inherited callback is null the result is discarded and no navigation happens.
        if (callback != null) {
            Class contextClass = BabysittingView.class;
            NavigationRequest request = new NavigationRequest(contextClass, result, extras);
            callback.onNavigate(request);
        }
    }
}

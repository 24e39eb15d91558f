/*
 * Forwards the asynchronous service result, uncast, into a navigation to the terms of use pager
 * fragment, attaching the extras captured at construction. Since no cast is made, any Serializable
 * result is accepted.
 */
package app.callback.settings;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import terms.TermsOfUsePagerFragment;

public final class SerializableForwardCallback extends AbstractAsyncServiceCallback {
    public final Bundle extras;

    public SerializableForwardCallback(Bundle extras, Controller.ControllerCallbacks controller) {
        super(controller);
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null inherited callback leaves the result unused.
        if (callback != null) {
            Class contextClass = TermsOfUsePagerFragment.class;
            NavigationRequest request = new NavigationRequest(contextClass, result, extras);
            callback.onNavigate(request);
        }
    }
}

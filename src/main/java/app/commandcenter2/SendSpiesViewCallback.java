/*
 * Builds the same navigation as SendSpiesCallback: SendSpiesView with the ISendSpies model and the
 * caller's bundle.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public final class SendSpiesViewCallback extends AbstractAsyncServiceCallback {
    /**
     * Supplied by the creator and reused for every result this callback receives.
     */
    public final Bundle extraArgs;

    public SendSpiesViewCallback(Bundle bundle, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.extraArgs = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        if (callback != null) {
            // Skipped when the inherited callback is null; throws ClassCastException for a model
            // that is not an ISendSpies.
            callback.onNavigate(new NavigationRequest<>(SendSpiesView.class, (ISendSpies) model, extraArgs));
        }
    }
}

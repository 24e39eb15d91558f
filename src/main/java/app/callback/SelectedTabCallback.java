/*
 * Turns a service result into navigation to CapitulationTabFragment. The result is passed uncast,
 * and the arguments always select tab 1.
 */
package app.callback;

import android.os.Bundle;

import capitulation.CapitulationTabFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SelectedTabCallback extends AbstractAsyncServiceCallback {

    public SelectedTabCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Bundle args = new Bundle();
            // The selected tab is the constant 1 for every result, whatever the result holds.
            args.putInt("arg_selected_tab", 1);
            NavigationRequest request = new NavigationRequest<>(CapitulationTabFragment.class, result, args);
            callback.onNavigate(request);
        }
    }
}

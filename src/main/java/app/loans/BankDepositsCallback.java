/*
 * Opens BankHostFragment with a service result and an argument Bundle that selects tab index 1.
 * This is the index that BankServiceLoader.loadTab uses for deposits.
 */
package app.loans;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.ui.listeners.BankHostFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BankDepositsCallback extends AbstractAsyncServiceCallback {

    public BankDepositsCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The Bundle holds only the int 1 under the key arg_selected_tab. Changing the value
            // changes which tab index is passed to the fragment.
            Bundle args = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(1, "arg_selected_tab");
            NavigationRequest navigationRequest = new NavigationRequest<>(BankHostFragment.class, result, args);
            callback.onNavigate(navigationRequest);
        }
    }
}

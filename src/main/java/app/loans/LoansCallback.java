/*
 * Opens BankHostFragment with a service result and a Bundle whose arg_selected_tab is 1. Despite
 * its name, it does not pick the loans index 0.
 */
package app.loans;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.ui.listeners.BankHostFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class LoansCallback extends AbstractAsyncServiceCallback {

    public LoansCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The tab value is fixed at 1, the deposits index in BankServiceLoader.loadTab,
            // regardless of which service produced the result.
            Bundle args = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(1, "arg_selected_tab");
            NavigationRequest navigationRequest = new NavigationRequest<>(BankHostFragment.class, result, args);
            callback.onNavigate(navigationRequest);
        }
    }
}

/*
 * Passes a service result to BankHostFragment together with arguments that select tab index 1. The
 * code is the same as the deposits and loans callbacks.
 */
package app.loans;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.ui.listeners.BankHostFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BankTabCallback extends AbstractAsyncServiceCallback {

    public BankTabCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The int 1 is stored under arg_selected_tab. Index 1 is the deposits branch in
            // BankServiceLoader.loadTab, not index 0.
            Bundle args = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(1, "arg_selected_tab");
            NavigationRequest navigationRequest = new NavigationRequest<>(BankHostFragment.class, result, args);
            callback.onNavigate(navigationRequest);
        }
    }
}

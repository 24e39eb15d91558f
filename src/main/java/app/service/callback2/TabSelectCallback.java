/*
 * Opens ProfileTabsFragment with the service result and a copy of the stored extras that selects
 * tab 1 through "arg_selected_tab".
 */
package app.service.callback2;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.profile2.ProfileTabsFragment;

public final class TabSelectCallback extends AbstractAsyncServiceCallback {
    public final Bundle extras;

    public TabSelectCallback(Bundle bundle, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        extras = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // Copying leaves the stored bundle untouched, so every result starts from the same extras.
        Bundle bundle = new Bundle(extras);
        bundle.putInt("arg_selected_tab", 1);
        // Neither the callback nor the result is checked, so a null callback throws
        // NullPointerException.
        callback.onNavigate(new NavigationRequest(ProfileTabsFragment.class, e, bundle));
    }
}

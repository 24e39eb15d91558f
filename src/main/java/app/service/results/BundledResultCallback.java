/*
 * Navigates to ProfileTabsFragment with the service result and the bundle given at construction.
 * Unlike the null-checked callbacks, it calls the callbacks object directly.
 */
package app.service.results;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.profile2.ProfileTabsFragment;

public final class BundledResultCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public BundledResultCallback(Bundle bundle, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.bundle = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        callback.onNavigate(new NavigationRequest<>(ProfileTabsFragment.class, result, bundle));
    }
}

/*
 * When a callback exists and the result is not null, opens ProfileTabsFragment with that result
 * and the stored bundle as extras. Any other result is ignored.
 */
package app.service.callback2;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.profile2.ProfileTabsFragment;

public final class ExtrasResultCallback extends AbstractAsyncServiceCallback {
    public final Bundle extras;

    public ExtrasResultCallback(Bundle bundle, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        // Keeps the caller's bundle itself, so later changes the caller makes to it show up in the
        // navigation.
        extras = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        if (callback != null && e != null) {
            callback.onNavigate(new NavigationRequest(ProfileTabsFragment.class, e, extras));
        }
    }
}

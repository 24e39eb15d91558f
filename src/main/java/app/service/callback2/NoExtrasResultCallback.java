/*
 * Opens AvatarChooserFragment with the service result as the model and no extras, but only when a
 * callback is set and the result is not null.
 */
package app.service.callback2;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.avatar.AvatarChooserFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class NoExtrasResultCallback extends AbstractAsyncServiceCallback {
    public NoExtrasResultCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        if (callback != null && e != null) {
            // The cast picks the NavigationRequest constructor that takes a Bundle, with null as
            // its value.
            callback.onNavigate(new NavigationRequest(AvatarChooserFragment.class, e, (Bundle) null));
        }
    }
}

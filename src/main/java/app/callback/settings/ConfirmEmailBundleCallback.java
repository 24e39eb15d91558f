/*
 * Converts the asynchronous service result into a navigation to the confirm email view, carrying
 * the extras captured at construction. It differs from ConfirmEmailCallback only in passing those
 * extras instead of null.
 */
package app.callback.settings;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.settings.ConfirmEmailView;
import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ConfirmEmailBundleCallback extends AbstractAsyncServiceCallback {
    public final Bundle extras;

    public ConfirmEmailBundleCallback(Bundle extras, Controller.ControllerCallbacks controller) {
        super(controller);
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class contextClass = ConfirmEmailView.class;
            // A result that is not a ConfirmEmailEntity throws ClassCastException; a null result
            // navigates with a null entity.
            ConfirmEmailEntity entity = (ConfirmEmailEntity) result;
            NavigationRequest request = new NavigationRequest(contextClass, entity, extras);
            callback.onNavigate(request);
        }
    }
}

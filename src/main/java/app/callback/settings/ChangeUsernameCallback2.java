/*
 * Converts the asynchronous service result into a navigation to the change username view,
 * attaching the extras captured at construction. The result is cast to ChangeUsernameEntity, so a
 * different type throws ClassCastException.
 */
package app.callback.settings;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.settings.ChangeUsernameView;
import org.pelrirel.android.v6.mvc.entity.settings.ChangeUsernameEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ChangeUsernameCallback2 extends AbstractAsyncServiceCallback {
    public final Bundle extras;

    public ChangeUsernameCallback2(Bundle extras, Controller.ControllerCallbacks controller) {
        super(controller);
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        Class contextClass = ChangeUsernameView.class;
        ChangeUsernameEntity entity = (ChangeUsernameEntity) result;
        NavigationRequest request = new NavigationRequest(contextClass, entity, extras);
        // The inherited callback is used here without a null test, so it must be set before a
        // result arrives or this line throws NullPointerException.
        callback.onNavigate(request);
    }
}

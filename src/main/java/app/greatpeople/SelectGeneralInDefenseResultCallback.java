/*
 * Wraps a completed service result in a NavigationRequest aimed at SelectGeneralInDefenseView,
 * carrying the Bundle stored at construction, and passes it to onNavigate on the callbacks given
 * to the superclass.
 */
package app.greatpeople;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import generalsgovernors.SelectGeneralInDefenseView;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SelectGeneralInDefenseResultCallback extends AbstractAsyncServiceCallback {
    public final Bundle arguments;

    public SelectGeneralInDefenseResultCallback(Bundle bundle, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        arguments = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        NavigationRequest<SelectGeneralInDefenseEntity> request =
                new NavigationRequest<>(SelectGeneralInDefenseView.class, (SelectGeneralInDefenseEntity) result, arguments);
        // Requires callback to be non-null when the result arrives, because no check precedes this
        // call.
        callback.onNavigate(request);
    }
}

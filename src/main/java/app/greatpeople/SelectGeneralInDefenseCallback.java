/*
 * Turns a service result into a navigation to SelectGeneralInDefenseView. The result is cast to
 * SelectGeneralInDefenseEntity and packed, with the constructor's Bundle, into a NavigationRequest
 * that goes to the controller callbacks' onNavigate.
 */
package app.greatpeople;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import generalsgovernors.SelectGeneralInDefenseView;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SelectGeneralInDefenseCallback extends AbstractAsyncServiceCallback {
    public final Bundle arguments;

    public SelectGeneralInDefenseCallback(Bundle bundle, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        arguments = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A result of any other type makes this cast throw ClassCastException before any
        // navigation starts.
        NavigationRequest<SelectGeneralInDefenseEntity> request =
                new NavigationRequest<>(SelectGeneralInDefenseView.class, (SelectGeneralInDefenseEntity) result, arguments);
        callback.onNavigate(request);
    }
}

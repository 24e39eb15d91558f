/*
 * Turns a service result into a navigation to SelectGovernorView by casting it to
 * SelectGovernorEntity. It then wraps the entity with the constructor's Bundle in a
 * NavigationRequest and hands that to the controller callbacks' onNavigate.
 */
package app.greatpeople;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import generalsgovernors.SelectGovernorView;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGovernorEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SelectGovernorCallback extends AbstractAsyncServiceCallback {
    public final Bundle arguments;

    public SelectGovernorCallback(Bundle bundle,
                                               Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        arguments = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The service must deliver a SelectGovernorEntity; any other result type makes the cast
        // throw ClassCastException.
        NavigationRequest<SelectGovernorEntity> request =
                new NavigationRequest<>(SelectGovernorView.class,
                        (SelectGovernorEntity) result, arguments);
        callback.onNavigate(request);
    }
}

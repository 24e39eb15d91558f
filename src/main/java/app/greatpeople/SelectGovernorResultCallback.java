/*
 * Builds a NavigationRequest for SelectGovernorView from the service result, cast to
 * SelectGovernorEntity, and the Bundle kept from construction, then passes it to onNavigate on the
 * superclass's callbacks.
 */
package app.greatpeople;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import generalsgovernors.SelectGovernorView;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGovernorEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SelectGovernorResultCallback extends AbstractAsyncServiceCallback {
    public final Bundle arguments;

    public SelectGovernorResultCallback(Bundle bundle,
                                               Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        arguments = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        NavigationRequest<SelectGovernorEntity> request =
                new NavigationRequest<>(SelectGovernorView.class,
                        (SelectGovernorEntity) result, arguments);
        // Requires callback to be non-null at this point, since nothing here checks it before the
        // call.
        callback.onNavigate(request);
    }
}

/*
 * Handles a deployment service result in two steps. It empties the list of entries the caller
 * supplied, then asks the controller callback to navigate to DeploymentView with the result as a
 * DeploymentEntity.
 */
package app.deployment;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;
import java.util.ArrayList;

import commandcenter.deployment.DeploymentView;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DeploymentClearingCallback extends AbstractAsyncServiceCallback {
    /**
     * The field holds the caller's list by reference, so clearing it empties that same list for
     * everyone sharing it.
     */
    public final ArrayList entries;

    public DeploymentClearingCallback(Controller.ControllerCallbacks callback, ArrayList entries) {
        super(callback);
        this.entries = entries;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The clear runs only when a controller callback exists, and before navigation. A null
            // entries list throws NullPointerException here.
            entries.clear();
            NavigationRequest<DeploymentEntity> request =
                    new NavigationRequest<>(DeploymentView.class, (DeploymentEntity) result, null);
            callback.onNavigate(request);
        }
    }

}

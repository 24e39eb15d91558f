/*
 * Delivers a deployment service result to the controller callback as a navigation request for
 * DeploymentView, with the result cast to DeploymentEntity. A null callback means the result is
 * dropped.
 */
package app.deployment;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import commandcenter.deployment.DeploymentView;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DeploymentResultCallbackOne extends AbstractAsyncServiceCallback {
    public DeploymentResultCallbackOne(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // If the service hands back something other than a DeploymentEntity,
            // ClassCastException is thrown here. The request's last argument is null.
            NavigationRequest<DeploymentEntity> request =
                    new NavigationRequest<>(DeploymentView.class,
                            (DeploymentEntity) result, null);
            callback.onNavigate(request);
        }
    }

}

/*
 * Used by DeploymentPresenter for both of its deployment loads. When a controller callback exists,
 * it sends a navigation request for DeploymentView carrying the result as a DeploymentEntity.
 */
package app.deployment;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import commandcenter.deployment.DeploymentView;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DeploymentResultCallbackSix extends AbstractAsyncServiceCallback {
    public DeploymentResultCallbackSix(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast requires the result to be a DeploymentEntity, otherwise ClassCastException.
            // The third request argument stays null.
            NavigationRequest<DeploymentEntity> request =
                    new NavigationRequest<>(DeploymentView.class,
                            (DeploymentEntity) result, null);
            callback.onNavigate(request);
        }
    }

}

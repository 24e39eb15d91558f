/*
 * Callback for a command-center load that can switch to deployment. For request codes 21 and 22, a
 * result whose position is not 0, 1 or 6 starts a deployment load bound to DeploymentView, and
 * that result is not passed on. Every other result goes to the base callback bound to
 * CommandCenterFragment.
 */
package app.controller.callbacks;

import java.io.Serializable;

import app.commandcenter3.CommandCenterFragment;
import app.mvc.controller.Controller;
import commandcenter.deployment.DeploymentView;
import org.pelrirel.android.v6.mvc.entity.commandcenter.CommandCenterEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.deployment.DeploymentAsyncService;

public final class CommandCenterCallback extends AsyncServiceCallbackForView {

    public final VillageViewLoader presenter;
    public final int requestCode;

    public CommandCenterCallback(VillageViewLoader loader, Controller.ControllerCallbacks callbacks, int request) {
        super(callbacks, CommandCenterFragment.class);
        presenter = loader;
        requestCode = request;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E response) {
        // Example: code 21 with position 3 starts the deployment load and returns; code 21 with
        // position 6, or any other code, reaches super. The cast runs only for codes 21 and 22.
        if (requestCode == 22 || requestCode == 21) {
            CommandCenterEntity entity = (CommandCenterEntity) response;
            int position = entity.getPosition();
            if (position != 6 && position != 1 && position != 0) {
                AsyncServiceFactory.createAsyncService(DeploymentAsyncService.class,
                        new AsyncServiceCallbackForView(presenter.listener, DeploymentView.class)).load();
                return;
            }
        }
        super.onServiceResult(response);
    }
}

/*
 * Opens OnlineRewardFragment with an online reward result, using the same code as
 * OnlineRewardCallback.
 */
package app.onlinereward;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.onlineReward.OnlineRewardV6Entity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.onlineReward.OnlineRewardFragment;

public final class OnlineRewardResultCallback extends AbstractAsyncServiceCallback {
    public OnlineRewardResultCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    /**
     * Without a controller callback the reply is dropped. The cast throws for a non-null result of
     * another type, while null reaches the request unchanged.
     */
    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            NavigationRequest<?> request = new NavigationRequest<>(OnlineRewardFragment.class, (OnlineRewardV6Entity) result, null);
            this.callback.onNavigate(request);
        }
    }
}

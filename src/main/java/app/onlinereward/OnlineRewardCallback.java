/*
 * Opens OnlineRewardFragment with the online reward reply when a controller callback is set.
 */
package app.onlinereward;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.onlineReward.OnlineRewardV6Entity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.onlineReward.OnlineRewardFragment;

public final class OnlineRewardCallback extends AbstractAsyncServiceCallback {
    public OnlineRewardCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    /**
     * A non-null reply that is not an OnlineRewardV6Entity throws ClassCastException at the cast.
     * A null reply passes the cast and is navigated with as is, with no extra arguments.
     */
    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            NavigationRequest<?> request = new NavigationRequest<>(OnlineRewardFragment.class, (OnlineRewardV6Entity) result, null);
            this.callback.onNavigate(request);
        }
    }
}

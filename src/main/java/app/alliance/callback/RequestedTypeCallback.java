package app.alliance.callback;

import java.io.Serializable;

import app.avatar.AvatarChooserFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens AvatarChooserFragment with the result and passes 101 as "requested_type".
 */
public final class RequestedTypeCallback extends AbstractAsyncServiceCallback{

    /**
     * Instantiates a new Member tabs tab callback.
     *
     * @param callbacks the callbacks
     */
    public RequestedTypeCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // A null entity is ignored as well, so no navigation runs without data.
        if (callback != null && entity != null) {
            callback.onNavigate(new NavigationRequest(AvatarChooserFragment.class, entity,
                    androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(101, "requested_type"))
            );
        }
    }
}

/*
 * Turns an async service result into a navigation request to AllianceMembersTabs, passing the
 * entity on unchanged and adding the Bundle that intBundle builds from the value 1 and the key
 * "arg_selected_tab".
 */
package app.alliance.callback;

import java.io.Serializable;

import app.alliance.AllianceMembersTabs;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ArgTabCallback extends AbstractAsyncServiceCallback{

    /**
     * Instantiates a new Member tabs tab callback.
     *
     * @param callbacks the callbacks
     */
    public ArgTabCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // Navigation is skipped only when no controller callback is attached; a null entity is
        // still forwarded.
        if (callback != null) {
            callback.onNavigate(new NavigationRequest(AllianceMembersTabs.class, entity,
                    androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(1, "arg_selected_tab"))
            );
        }
    }
}

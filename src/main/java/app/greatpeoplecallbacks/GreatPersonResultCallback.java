/*
 * Opens GreatPersonProfileFragment with the service result as the payload and no extra arguments.
 * Nothing happens when no controller callbacks were supplied.
 */
package app.greatpeoplecallbacks;

import java.io.Serializable;

import app.greatpeople.profile.GreatPersonProfileFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class GreatPersonResultCallback extends AbstractAsyncServiceCallback {
    public GreatPersonResultCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // The arguments are null, unlike in the family-tree callbacks, so the fragment
            // receives only the result object.
            NavigationRequest<?> request = new NavigationRequest<>(GreatPersonProfileFragment.class, (Serializable) result, null);
            this.callback.onNavigate(request);
        }
    }
}

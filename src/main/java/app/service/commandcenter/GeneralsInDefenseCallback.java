/*
 * Turns a finished service call into a navigation to GeneralsInDefenseView, with the result typed
 * as GeneralsInDefenseEntity and no argument bundle.
 */
package app.service.commandcenter;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GeneralsInDefenseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import generalsgovernors.GeneralsInDefenseView;

public final class GeneralsInDefenseCallback extends AbstractAsyncServiceCallback {

    public GeneralsInDefenseCallback(final Controller.ControllerCallbacks ctrlCallback) {
        super(ctrlCallback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E model) {
        // The null check on the base class callback skips navigation when no controller is
        // attached.
        if (callback != null) {
            // Any result that is not a GeneralsInDefenseEntity makes this cast throw
            // ClassCastException; a null model passes through.
            callback.onNavigate(new NavigationRequest<>(
                GeneralsInDefenseView.class, (GeneralsInDefenseEntity) model, null));
        }
    }
}

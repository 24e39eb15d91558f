/*
 * Forwards a service result to GovernorsView as a GovernorsEntity, with no bundle, once a
 * controller callback is present.
 */
package app.service.commandcenter;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GovernorsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import generalsgovernors.GovernorsView;

public final class GovernorsCallback extends AbstractAsyncServiceCallback {

    public GovernorsCallback(final Controller.ControllerCallbacks ctrlCallback) {
        super(ctrlCallback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E model) {
        // If the inherited callback is null, the result is ignored.
        if (callback != null) {
            // GovernorsEntity comes from the same generalsindefense entity package as
            // GeneralsInDefenseEntity; a model of any other type fails this cast.
            callback.onNavigate(new NavigationRequest<>(
                GovernorsView.class, (GovernorsEntity) model, null));
        }
    }
}
